/*
 * Serves a driver-facing call dispatch API over HTTP. Read endpoints fetch waiting calls and the
 * calls held by a driver. Action endpoints move one request through accept, pickup, get-off and
 * cancel. Each handler parses drvseq, userno and, for actions, reqid from request parameters,
 * hands a value object to MaeulRequestCallService, and writes the reply straight to the response
 * writer. Read endpoints pass every fetched list through setKatecktoWGS84, which fills the Out*
 * string fields from stored Katech coordinates, before jsonParsing turns both lists into one
 * single-quoted object, while action endpoints reply with plain text.
 */
package com.pos.web.maeul.controller;

import com.pos.web.maeul.service.MaeulRequestCallService;
import com.pos.web.maeul.vo.DriverInfoVO;
import com.pos.web.maeul.vo.MaeulRequestCallVO;

import java.io.PrintWriter;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.util.JavaScriptUtils;

import system.util.GeoTrans;
import system.util.MaeulCallStruct;

/**
 * The one service field is injected by Spring, and handlers keep no per-request data in fields.
 */
@Controller
public class MaeulRequestCallController {
	
	@Autowired
	MaeulRequestCallService mrcService;
	
	/**
	 * 선택한 기사 정보를 기반으로 전체 대기 콜과 기사 호출 상태 확인
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@ResponseBody
	@RequestMapping(value = "/getAllDrvCallState", method = { RequestMethod.GET, RequestMethod.POST })
	public void getAllDriverCallState(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// 기사 정보 추출
		String drvseq = request.getParameter("drvseq");
		String userno = request.getParameter("userno");
		
		// Integer.parseInt throws NumberFormatException when drvseq or userno is missing or not
		// numeric, so a bad request fails before any service call. The third argument is fixed at
		// 0 here, while getDriverCallState passes the maeulcd parameter.
		DriverInfoVO drvInfoVO = new DriverInfoVO(Integer.parseInt(drvseq), Integer.parseInt(userno), 0);
		// Both lists are converted in place before serialising, because jsonParsing reads only the
		// Out* coordinate strings.
		List<MaeulRequestCallVO> w_State = setKatecktoWGS84(mrcService.getAllWaitCallList());
		List<MaeulRequestCallVO> d_State = setKatecktoWGS84(mrcService.getAllDrvCallState(drvInfoVO));
		String outPut = "";
		// When both lists are empty the body is an empty string, unlike getDriverCallState, which
		// sends a header with zero counts.
		if (w_State.size() > 0 || d_State.size() > 0) {
			outPut = jsonParsing(0, w_State, d_State);
		} else {
			outPut = "";
		}
		// The encoding is set before getWriter is called, because a writer obtained first keeps
		// the container's default charset.
		response.setCharacterEncoding("UTF-8");
		response.setContentType("application/json");
		PrintWriter pw = response.getWriter();
		pw.print(outPut);
	}
	
	/**
	 * 선택한 기사 정보를 기반으로 호출 상태 확인
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@ResponseBody
	@RequestMapping(value = "/getDrvCallState", method = { RequestMethod.GET, RequestMethod.POST })
	public void getDriverCallState(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// 기사 정보 추출
		String drvseq = request.getParameter("drvseq");
		String userno = request.getParameter("userno");
		// An absent maeulcd defaults to 0, but a present, non-numeric value still throws.
		int maeulCd = Integer.parseInt((request.getParameter("maeulcd") != null ? request.getParameter("maeulcd") : "0"));
		
		DriverInfoVO drvInfoVO = new DriverInfoVO(Integer.parseInt(drvseq), Integer.parseInt(userno), maeulCd);
		// Unlike the route above, both service calls here take the driver object, including its
		// maeulcd.
		List<MaeulRequestCallVO> w_State = setKatecktoWGS84(mrcService.getWaitCallList(drvInfoVO));
		List<MaeulRequestCallVO> d_State = setKatecktoWGS84(mrcService.getDrvCallState(drvInfoVO));
		String outPut = "";
		if (w_State.size() > 0 || d_State.size() > 0) {
			outPut = jsonParsing(0, w_State, d_State);
		} else {
			// This has the same shape jsonParsing gives for two empty lists, so clients can read
			// the reply without a special case.
			outPut = "{'header':{'waitcnt':0, 'drvcnt':0, 'div':'0'}, 'waits':[], 'drvs':[]}";
		}
		response.setCharacterEncoding("UTF-8");
		response.setContentType("application/json");
		PrintWriter pw = response.getWriter();
		pw.print(outPut);
	}
	
	/**
	 * 배차 요청 상태 확인 후 가능한 경우 배차 수락 처리
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@ResponseBody
	@RequestMapping(value = "/setAcceptCall", method = { RequestMethod.GET, RequestMethod.POST })
	public void setAcceptWaitCall(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// 기사 정보 추출
		String drvseq = request.getParameter("drvseq");
		String userno = request.getParameter("userno");
		// 요청 정보 추출
		String reqid = request.getParameter("reqid");

		// This value object is sent to the service, and reqprocess marks which step this update
		// represents.
		MaeulRequestCallVO mrCallVO = new MaeulRequestCallVO();
		mrCallVO.setDrvseq(Integer.parseInt(drvseq));
		mrCallVO.setUserno(Integer.parseInt(userno));
		mrCallVO.setReqid(Integer.parseInt(reqid));
		mrCallVO.setReqprocess(MaeulCallStruct.ACCEPT_WAIT_CALL);
		String outPut = "";
		// 배차요청정보 상태 확인 -> "0"인 경우에만 수락 처리, 그 외에는 상태 값을 그대로 반환
		String onCheck = mrcService.checkWaitCall(reqid);
		if (onCheck.equals("0")) {
			// The service answers "1" on success, and any other answer becomes FAIL.
			String onSelect = mrcService.setAcceptWaitCall(mrCallVO);
			if (onSelect.equals("1")) {
				outPut = "SUCC";
			} else {
				outPut = "FAIL";
			}
		} else {
			// Any other check result is sent back verbatim, so the client sees the current state
			// code instead of FAIL.
			outPut = onCheck;
		}
		response.setCharacterEncoding("UTF-8");
		response.setContentType("text/html");
		PrintWriter pw = response.getWriter();
		// The reply is plain text: SUCC, FAIL or the echoed state.
		pw.printf(outPut);
	}
	
	
	/**
	 * 배차 요청 정보의 탑승 상태 업데이트
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@ResponseBody
	@RequestMapping(value = "/setPickupCall", method = { RequestMethod.GET, RequestMethod.POST })
	public void setPickupCall(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// 기사 정보 추출
		String drvseq = request.getParameter("drvseq");
		String userno = request.getParameter("userno");
		// 요청 정보 추출
		String reqid = request.getParameter("reqid");
		
		
		MaeulRequestCallVO mrCallVO = new MaeulRequestCallVO();
		mrCallVO.setDrvseq(Integer.parseInt(drvseq));
		mrCallVO.setUserno(Integer.parseInt(userno));
		mrCallVO.setReqid(Integer.parseInt(reqid));
		// This follows the same pattern as accept but has no prior state check, so the service
		// result alone decides SUCC or FAIL.
		mrCallVO.setReqprocess(MaeulCallStruct.PICKUP_CUSTOMER);
		String onPickup = mrcService.setPickupCall(mrCallVO);
		String outPut = "";
		if (onPickup.equals("1")) {
			outPut = "SUCC";
		} else {
			outPut = "FAIL";
		}
		response.setCharacterEncoding("UTF-8");
		response.setContentType("text/html");
		PrintWriter pw = response.getWriter();
		pw.printf(outPut);
	}
	
	/**
	 * 배차 요청 정보의 하차 상태 업데이트
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@ResponseBody
	@RequestMapping(value = "/setGetoffCall", method = { RequestMethod.GET, RequestMethod.POST })
	public void setGetoffCall(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// 기사 정보 추출
		String drvseq = request.getParameter("drvseq");
		String userno = request.getParameter("userno");
		// 요청 정보 추출
		String reqid = request.getParameter("reqid");
			
		MaeulRequestCallVO mrCallVO = new MaeulRequestCallVO();
		mrCallVO.setDrvseq(Integer.parseInt(drvseq));
		mrCallVO.setUserno(Integer.parseInt(userno));
		mrCallVO.setReqid(Integer.parseInt(reqid));
		// This differs from setPickupCall only in the reqprocess constant and the service method
		// called.
		mrCallVO.setReqprocess(MaeulCallStruct.GET_OFF_CUSTOMER);
		String onGetoff = mrcService.setGetoffCall(mrCallVO);
		String outPut = "";
		if (onGetoff.equals("1")) {
			outPut = "SUCC";
		} else {
			outPut = "FAIL";
		}
		response.setCharacterEncoding("UTF-8");
		response.setContentType("text/html");
		PrintWriter pw = response.getWriter();
		pw.printf(outPut);
	}
	
	/**
	 * 배차 요청 정보의 취소 상태 업데이트
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@ResponseBody
	@RequestMapping(value = "/setCancelCall", method = { RequestMethod.GET, RequestMethod.POST })
	public void setCancelCall(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// 기사 정보 추출
		String drvseq = request.getParameter("drvseq");
		String userno = request.getParameter("userno");
		// 요청 정보 추출
		String reqid = request.getParameter("reqid");
			
		MaeulRequestCallVO mrCallVO = new MaeulRequestCallVO();
		mrCallVO.setDrvseq(Integer.parseInt(drvseq));
		mrCallVO.setUserno(Integer.parseInt(userno));
		mrCallVO.setReqid(Integer.parseInt(reqid));
		// Cancel sends the same three identifiers as the other actions, tagged with CANCEL_CALL.
		mrCallVO.setReqprocess(MaeulCallStruct.CANCEL_CALL);
		String onCancel = mrcService.setCancelCall(mrCallVO);
		String outPut = "";
		if (onCancel.equals("1")) {
			outPut = "SUCC";
		} else {
			outPut = "FAIL";
		}
		response.setCharacterEncoding("UTF-8");
		response.setContentType("text/html");
		PrintWriter pw = response.getWriter();
		pw.printf(outPut);
	}
	
	/* JSON 데이터 파싱 처리 */
	public String jsonParsing(int div, List<MaeulRequestCallVO> waitCall, List<MaeulRequestCallVO> drvCall) {
		// Builds the reply by string concatenation in three parts: a header with both list sizes,
		// the waits array, and the drvs array. Keys and values are wrapped in single quotes rather
		// than double quotes.
		String result = "";
		
		GeoTrans geoTrans = new GeoTrans();
		result += "{";
		/* 1.Header Data */
		result += "'header':{";
		// Counts come from the list sizes. For example, two waiting calls and one assigned call
		// give 'waitcnt':2, 'drvcnt':1.
		result += "'waitcnt':"+ waitCall.size() +", ";
		result += "'drvcnt':"+ drvCall.size() +", ";
		// 'div' is written as the fixed '0' whatever div argument is passed.
		result += "'div':'0'";
		result += "},";
		/*********************************************************/
		
		/* 2.대기중인 콜 정보 */
		if (waitCall.size() > 0) {
			result += "'waits' : [";
			for (int i=0; i<waitCall.size(); i++) {
				// Each wait entry carries the call, customer and allocation fields, but not the
				// driver fields that drvs entries add.
				result += "{";
				result += "'reqid':'"+ waitCall.get(i).getReqid() +"',";
				result += "'reqprocess':'"+ waitCall.get(i).getReqprocess() +"',";
				result += "'allocid':'"+ waitCall.get(i).getAllocid() +"',";
				result += "'clientid':'"+ waitCall.get(i).getClientid() +"',";
				result += "'maeulcd':'"+ waitCall.get(i).getMaeulcd() +"',";
				// Free-text fields pass through javaScriptEscape so that quotes or backslashes in
				// names and addresses do not end the single-quoted value early. Numeric and date
				// fields are concatenated as they are.
				result += "'maeulname':'"+ JavaScriptUtils.javaScriptEscape(waitCall.get(i).getMaeulname()) +"',";
				result += "'howmany':'"+ waitCall.get(i).getHowmany() +"',";
				result += "'call_date':'"+ waitCall.get(i).getCall_date() +"',";
				result += "'call_address2':'"+ JavaScriptUtils.javaScriptEscape(waitCall.get(i).getCall_address2()) +"',";
				result += "'call_address3':'"+ JavaScriptUtils.javaScriptEscape(waitCall.get(i).getCall_address3()) +"',";
				// These coordinates are the converted Out* strings, not the stored Katech values.
				result += "'xpos':'"+ waitCall.get(i).getOutXpos() +"',";
				result += "'ypos':'"+ waitCall.get(i).getOutYpos() +"',";
				result += "'c_address':'"+ JavaScriptUtils.javaScriptEscape(waitCall.get(i).getC_address()) +"',";
				result += "'c_xpos':'"+ waitCall.get(i).getOutC_xpos() +"',";
				result += "'c_ypos':'"+ waitCall.get(i).getOutC_ypos() +"',";
				result += "'call_state':'"+ waitCall.get(i).getCall_state() +"',";
				result += "'call_process':'"+ waitCall.get(i).getCall_process() +"',";
				result += "'alloc_date':'"+ waitCall.get(i).getAlloc_date() +"',";
				result += "'alloc_xpos':'"+ waitCall.get(i).getOutAlloc_xpos() +"',";
				result += "'alloc_ypos':'"+ waitCall.get(i).getOutAlloc_ypos() +"',";
				result += "'clientphone':'"+ JavaScriptUtils.javaScriptEscape(waitCall.get(i).getClientphone()) +"'";
				result += "}";
				// A comma follows every element but the last. For example, three entries give
				// {...},{...},{...}.
				if (i != waitCall.size()-1) {
					result += ",";
				}
			}
			// The trailing comma separates waits from the drvs part, which is always appended
			// after it.
			result += "],";
		} else {
			result += "'waits' : [],";
		}
		/*********************************************************/
		
		/* 3.할당된 콜 정보 */
		if (drvCall.size() > 0) {
			result += "'drvs' : [";
			for (int i=0; i<drvCall.size(); i++) {
				result += "{";
				result += "'reqid':'"+ drvCall.get(i).getReqid() +"',";
				result += "'reqprocess':'"+ drvCall.get(i).getReqprocess() +"',";
				result += "'allocid':'"+ drvCall.get(i).getAllocid() +"',";
				result += "'clientid':'"+ drvCall.get(i).getClientid() +"',";
				result += "'maeulcd':'"+ drvCall.get(i).getMaeulcd() +"',";
				result += "'maeulname':'"+ JavaScriptUtils.javaScriptEscape(drvCall.get(i).getMaeulname()) +"',";
				result += "'howmany':'"+ drvCall.get(i).getHowmany() +"',";
				result += "'call_date':'"+ drvCall.get(i).getCall_date() +"',";
				result += "'call_address2':'"+ JavaScriptUtils.javaScriptEscape(drvCall.get(i).getCall_address2()) +"',";
				result += "'call_address3':'"+ JavaScriptUtils.javaScriptEscape(drvCall.get(i).getCall_address3()) +"',";
				result += "'xpos':'"+ drvCall.get(i).getOutXpos() +"',";
				result += "'ypos':'"+ drvCall.get(i).getOutYpos() +"',";
				result += "'c_address':'"+ JavaScriptUtils.javaScriptEscape(drvCall.get(i).getC_address()) +"',";
				result += "'c_xpos':'"+ drvCall.get(i).getOutC_xpos() +"',";
				result += "'c_ypos':'"+ drvCall.get(i).getOutC_ypos() +"',";
				result += "'call_state':'"+ drvCall.get(i).getCall_state() +"',";
				result += "'call_process':'"+ drvCall.get(i).getCall_process() +"',";
				result += "'alloc_date':'"+ drvCall.get(i).getAlloc_date() +"',";
				result += "'alloc_xpos':'"+ drvCall.get(i).getOutAlloc_xpos() +"',";
				result += "'alloc_ypos':'"+ drvCall.get(i).getOutAlloc_ypos() +"',";
				// Driver-side fields appear only in drvs entries: drvseq, taxifare, boarding time
				// and position, userno and company.
				result += "'drvseq':'"+ drvCall.get(i).getDrvseq() +"',";
				result += "'taxifare':'"+ drvCall.get(i).getTaxifare() +"',";
				result += "'on_date':'"+ drvCall.get(i).getOn_date() +"',";
				result += "'on_xpos':'"+ drvCall.get(i).getOutOn_xpos() +"',";
				result += "'on_ypos':'"+ drvCall.get(i).getOutOn_ypos() +"',";
				result += "'userno':'"+ drvCall.get(i).getUserno() +"',";
				result += "'company':'"+ JavaScriptUtils.javaScriptEscape(drvCall.get(i).getCompany()) +"',";
				result += "'clientphone':'"+ JavaScriptUtils.javaScriptEscape(drvCall.get(i).getClientphone()) +"'";
				result += "}";
				if (i != drvCall.size()-1) {
					result += ",";
				}
			}
			// No comma goes here, because the closing brace comes next.
			result += "]";
		} else {
			result += "'drvs' : []";
		}
		/*********************************************************/
		
		result += "}";
		
		return result;
	}
	
	/* 카텍좌표 -> WGS84좌표 변환(모든 X,Y좌표 데이터는 X10, Y10 데이터이기 때문에 10으로 나누어 계산해서 넣어줌) */
	public List<MaeulRequestCallVO> setKatecktoWGS84(List<MaeulRequestCallVO> callList) {
		// Mutates each VO in the given list and returns the same list, and an empty list is
		// returned untouched.
		if (callList.size() > 0) {
			// Only slot 0 of these arrays is read or written. GetPoint_KatechWGS84 refills it for
			// each point, so one pair of arrays serves every conversion in the list.
			double[] outLon = new double[callList.size()];
			double[] outLat = new double[callList.size()];
			
			for (int i=0; i<callList.size(); i++) {
				// A zero x marks the point as absent and yields "0.0" for both outputs; y is not
				// checked. Stored values are divided by ten before conversion, so a stored x of
				// 1234560 is converted as 123456.
				if (callList.get(i).getXpos() == 0) {
					callList.get(i).setOutXpos("0.0");
					callList.get(i).setOutYpos("0.0");
				} else {
					GetPoint_KatechWGS84(GeoTrans.TYPE.Katech,GeoTrans.TYPE.WGS84, callList.get(i).getXpos()/10, callList.get(i).getYpos()/10, outLon, outLat);
					callList.get(i).setOutXpos(outLon[0]+"");
					callList.get(i).setOutYpos(outLat[0]+"");
				}
			}
			
			// The same pass repeats for four more pairs, the c_, on_, off_ and alloc_ coordinates,
			// and each pass writes its own Out* fields.
			for (int i=0; i<callList.size(); i++) {
				if (callList.get(i).getC_xpos() == 0) {
					callList.get(i).setOutC_xpos("0.0");
					callList.get(i).setOutC_ypos("0.0");
				} else {
					GetPoint_KatechWGS84(GeoTrans.TYPE.Katech,GeoTrans.TYPE.WGS84, callList.get(i).getC_xpos()/10, callList.get(i).getC_ypos()/10, outLon, outLat);
					callList.get(i).setOutC_xpos(outLon[0]+"");
					callList.get(i).setOutC_ypos(outLat[0]+"");
				}
			}
			
			for (int i=0; i<callList.size(); i++) {
				if (callList.get(i).getOn_xpos() == 0) {
					callList.get(i).setOutOn_xpos("0.0");
					callList.get(i).setOutOn_ypos("0.0");
				} else {
					GetPoint_KatechWGS84(GeoTrans.TYPE.Katech,GeoTrans.TYPE.WGS84, callList.get(i).getOn_xpos()/10, callList.get(i).getOn_ypos()/10, outLon, outLat);
					callList.get(i).setOutOn_xpos(outLon[0]+"");
					callList.get(i).setOutOn_ypos(outLat[0]+"");
				}
			}
			
			for (int i=0; i<callList.size(); i++) {
				if (callList.get(i).getOff_xpos() == 0) {
					callList.get(i).setOutOff_xpos("0.0");
					callList.get(i).setOutOff_ypos("0.0");
				} else {
					GetPoint_KatechWGS84(GeoTrans.TYPE.Katech,GeoTrans.TYPE.WGS84, callList.get(i).getOff_xpos()/10, callList.get(i).getOff_ypos()/10, outLon, outLat);
					callList.get(i).setOutOff_xpos(outLon[0]+"");
					callList.get(i).setOutOff_ypos(outLat[0]+"");
				}
			}
			
			for (int i=0; i<callList.size(); i++) {
				if (callList.get(i).getAlloc_xpos() == 0) {
					callList.get(i).setOutAlloc_xpos("0.0");
					callList.get(i).setOutAlloc_ypos("0.0");
				} else {
					GetPoint_KatechWGS84(GeoTrans.TYPE.Katech,GeoTrans.TYPE.WGS84, callList.get(i).getAlloc_xpos()/10, callList.get(i).getAlloc_ypos()/10, outLon, outLat);
					// Longitude goes to the x output and latitude to the y output, as in every
					// pass above.
					callList.get(i).setOutAlloc_xpos(outLon[0]+"");
					callList.get(i).setOutAlloc_ypos(outLat[0]+"");
				}
			}
			
			return callList;
		} else {
			return callList;
		}
	}
	
	/*
	 * 좌표를 변환하여 outLon[0], outLat[0]에 저장하는 함수
	 * inMapCoodSys : 입력 좌표계
	 * outMapCoodSys : 출력 좌표계
	 * inLon, inLat : 입력 X, Y 좌표
	 */
	private void GetPoint_KatechWGS84(int inMapCoodSys, int outMapCoodSys, double inLon, double inLat, double[] outLon, double[] outLat)
	{	
		// A new GeoTrans is created for each converted point.
		GeoTrans geoTrans = new GeoTrans();
		
		// Slot 0 is zeroed first so the previous point's result is cleared from the shared arrays
		// before mGeoTrans writes its output.
		outLat[0] = 0;
		outLon[0] = 0;
		
		geoTrans.mGeoTrans(inMapCoodSys
								,outMapCoodSys
								,inLon
								,inLat
								,outLon
								,outLat);
		
		// Every conversion is printed to standard output with its input and output pairs.
		System.out.println("좌표계변환 : (X:"+inLon+", Y:"+inLat+") -> (X:"+ outLon[0] + ", Y:" + outLat[0]+")");
	}
}
