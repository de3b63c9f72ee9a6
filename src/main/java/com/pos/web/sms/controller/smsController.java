package com.pos.web.sms.controller;

import com.pos.web.sms.service.smsService;
import com.pos.web.sms.vo.smsVO;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class smsController {
	
	@Autowired
	private smsService smsService;
	
	/**
	 * Lists rows of one month's result table. The month comes from startDate, or from today when
	 * startDate is empty, so a range that spans months reads only the table of startDate's month.
	 */
	@RequestMapping(value = "/sms_check", method= RequestMethod.GET) //value=/sms_check를 불러 GET방식으로 불러옴.
	public ModelAndView sms_check(HttpServletRequest request, HttpServletResponse response) throws Exception {
		ModelAndView mav = new ModelAndView(); 
		HttpSession httpSession = request.getSession();
		// 세션이 존재하지 않는다면 != 로그인이 되지 않았다면 logView로 focuesing
		if(httpSession.getAttribute("user") == null)
		{
			mav.setViewName("redirect:/logView");
			return mav;
		}
		/* 날짜 및 파라미터 설정 시작 */
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); 
		String strToday = sdf.format(Calendar.getInstance().getTime()); // 오늘 날짜 (yyyy-MM-dd)
		String thisMonth = (strToday.substring(0,8) + "01"); // substring(string 처음위치, string 끝나는 위치) : 현 날짜의 처음위치 0~8까지 +01 
		System.out.println(thisMonth);
		smsVO vo = new smsVO(); 
		//searchOption, keyword검색
		String searchKey = request.getParameter("searchKey")!=null?request.getParameter("searchKey"):"dstaddr"; // 검색옵션 기본값은 dstaddr
		String searchValue = request.getParameter("searchValue")!=null?request.getParameter("searchValue"):""; //searchValue를 request받아옴 공백에서 null아님
		String startDate = request.getParameter("startDate")!=null?request.getParameter("startDate"):""; // startDate != null  startDate = request.getParamter시작날짜)
		String endDate = request.getParameter("endDate")!=null?request.getParameter("endDate"):""; // endDate != null  startDate = request.getParamter끝나는 날짜)
		String send = request.getParameter("send")!=null?request.getParameter("send"):"all"; // 전송 구분
		String newest = request.getParameter("newest")!=null?request.getParameter("newest"):"newest"; // 최신검색순으로 받아오기
		String number = request.getParameter("num")!=null?request.getParameter("num"):"1"; // 페이지는 1페이지로 받아오기 : String변수로 받아 int로 형변환
		String postNums = request.getParameter("postNum")!=null?request.getParameter("postNum"):"10"; // 한 페이지 게시물 수는 10개로 초기화
		
		/*YM값 얻기.*/
		StringBuilder YM = new StringBuilder(); 
		YM.append("msg_result_");
		
		if(!startDate.equals(""))
		{ //현재 들어온 날이 비어있지 않으면 이다.	
			// startDate must start with yyyy-MM, or substring throws; a yyyy-MM-dd value becomes
			// msg_result_yyyyMM.
			YM.append(startDate.substring(0, 7).replace("-", ""));
			
		}
		else
		{	
			YM.append(strToday.substring(0, 7).replace("-", ""));
		}
		System.out.println(startDate);
		// A non-numeric num or postNum throws NumberFormatException out of the handler.
		int num = Integer.parseInt(number);
		int postNum = Integer.parseInt(postNums); //한 페이지에 게시물수를 paresInt해줘서 정수형으로 변환.
		// Row offset of the page: page 3 at 10 per page skips 20 rows.
		int displayPost = (num-1)*postNum;
		/* 날짜 및 파라미터 설정 끝*/
		/* 페이징 Starting 페이지 설정 */
		int countPage = 10; //page group설정
		// Both branches set the same fields except the date range, which stays null when startDate
		// is empty.
		if (startDate.equals("")) {// if startDate == "" 
			vo.setSearchVO(searchKey, searchValue); // 검색 필드, 검색어 세트 만들기
			vo.setSend(send); //send로 설정
			vo.setNewest(newest);//newest로 설정
			vo.setDisplayPost(displayPost); // displayPost값 설정
			vo.setPostNum(postNum); // 한페이지 게시물수 설정.
			vo.setYM(YM); // YM설정
		}else {
			vo.setSearchVO(searchKey, searchValue); // 위와기능 동일
			vo.setStartDate(startDate); // 시작날짜 세트 만들기
			vo.setEndDate(endDate);// 끝나는 날짜 세트 만들기
			vo.setSend(send);
			vo.setNewest(newest); 
			vo.setDisplayPost(displayPost); // displayPost값 설정
			vo.setPostNum(postNum); // 한페이지 게시물수 설정.
			vo.setYM(YM); // YM설정
		}
		int count = smsService.count(vo); // 리스트 수 받아오기. smsService를 지나고 DB에서 DaoImpl에서 count함수 불러 리스트 수 받아오기.
		// 페이지수 계산 방법
		int lastPage=(int)Math.ceil((double)count/postNum); // 전체 페이지 수 = count / 한 페이지 게시물수 (올림)
		int prev=0;
		int next=0;
		// Page 1 keeps prev at 1; a num below 1 leaves it at 0.
		if(num>1){
			prev = num-1;
		}else if(num == 1){
			prev = num;
		}
		
		 // next stays 0 when num is past lastPage, including when there are no rows and lastPage
		 // is 0.
		 if (num < lastPage){
			next = num+1;
		}else if(num == lastPage){
			next = lastPage;
		} 
		
		// 페이지 그룹 구하기 
		int pageGroup = num / countPage; // 페이지 넘버 / 10
		int pageInGroup = num % countPage; // 페이지 넘버 % 10
		
		// Page 20 gives group 2 with remainder 0, so the group drops to 1 and runs from 11 to 20.
		if(pageInGroup == 0){
			pageGroup--;
		}
		int startPage = Integer.parseInt(pageGroup+"1"); // 그룹 시작 번호 (예: 0 -> 1, 1 -> 11)
		int endPage = (startPage + countPage)-1; // 페이지 그룹 끝 설정
		// With no rows lastPage is 0, so endPage drops to 0, below startPage.
		if(endPage > lastPage){ // 그룹 끝이 마지막 페이지를 넘으면 마지막 페이지로 맞춘다
			endPage = lastPage;
		}
		// 페이지 그룹 구하기 끝
		/* 페이징 설정 끝 */
		
		List<smsVO> list; // listSearch에서 리스트를 받아온다.
		if (searchKey.equals("all")){
			list = smsService.listSearch(vo); // all일 때도 vo의 검색조건, 월 테이블(YM), 페이징으로 조회한다
		}else { // searchKey가 all 이 아닐때. 
			list = smsService.listSearch(vo);
		}
		
			mav.setViewName("sms/smsMain");
			mav.addObject("list",list);
			mav.addObject("pageNum", lastPage);
			mav.addObject("startPage", startPage);
			mav.addObject("endPage", endPage);
			mav.addObject("prev", prev);
			mav.addObject("next", next);
			mav.addObject("displayPost", displayPost);
			mav.addObject("count", count);
			mav.addObject("num", num); //현재 페이지넘버
			mav.addObject("postNum",postNum); // 게시물 수.
			mav.addObject("thisMonth",thisMonth);
			mav.addObject("strToday",strToday);

		
		return mav;
	}
}
