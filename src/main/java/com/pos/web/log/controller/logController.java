package com.pos.web.log.controller;

import com.pos.web.log.service.LogDataSevice;
import com.pos.web.log.vo.logVO;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.servlet.ModelAndView;

@SessionAttributes({"user"})
@Controller
public class logController {
	
	@Autowired
	LogDataSevice logDataService; 
		
	@ModelAttribute("user")
	@RequestMapping(value = "/logList", method = RequestMethod.GET)
	public ModelAndView logList(HttpServletRequest request, HttpServletResponse response) throws Exception {
		ModelAndView mav = new ModelAndView();
		HttpSession httpSession = request.getSession();
		// 세션이 존재하지 않는다면 != 로그인이 되지 않았다면 logView로 focuesing
		if (httpSession.getAttribute("user") == null) {
			mav.setViewName("redirect:/logView");
			return mav;
		}
		logVO vo = new logVO();
		// searchOption, keyword검색
		String searchKey = request.getParameter("searchKey")!=null?request.getParameter("searchKey"):"all";
		String searchValue = request.getParameter("searchValue")!=null?request.getParameter("searchValue"):""; 
		String startDate = request.getParameter("startDate")!=null?request.getParameter("startDate"):"";
		String endDate = request.getParameter("endDate")!=null?request.getParameter("endDate"):"";
		String logDivision = request.getParameter("logDivision")!=null?request.getParameter("logDivision"):"all"; // log구분
		String newest = request.getParameter("newest")!=null?request.getParameter("newest"):"oldest"; // 정렬순서
		String number = request.getParameter("num")!=null?request.getParameter("num"):"1"; // 페이지번호
		String postNums = request.getParameter("postNum")!=null?request.getParameter("postNum"):"10"; // 게시물수
		
		
		// num and postNum must be numeric or parseInt throws NumberFormatException.
		int num = Integer.parseInt(number);
		int postNum = Integer.parseInt(postNums);
		// Zero-based offset of the first row: num 3 and postNum 10 give (3-1)*10 = 20.
		int displayPost = (num-1)*postNum;
		
		
		// 초기 검색 페이지 시작, 끝 데이터 설정
		int countPage = 10; //페이지 그룹
		
		// startDate가 없을경우
		if (startDate.equals("")) {
			vo.setSearchVO(searchKey, searchValue); // 검색필드, 검색어
			vo.setLogDivision(logDivision); //log구분
			vo.setNewest(newest); //정렬순서
			vo.setDisplayPost(displayPost); //게시물시작
			vo.setPostNum(postNum); //게시물수
		} // startDate가 있을경우
		else {
			// Only this branch sets the dates, so an endDate sent without startDate is dropped.
			vo.setSearchVO(searchKey, searchValue); 
			vo.setStartDate(startDate); // 시작날짜
			vo.setEndDate(endDate);	// 끝나는 날짜
			vo.setLogDivision(logDivision); 
			vo.setNewest(newest);
			vo.setDisplayPost(displayPost);
			vo.setPostNum(postNum);
		}
			
		// Counts with the same search conditions as the list query, so the page numbers match the
		// filtered rows.
		int count = logDataService.count(vo); 
		// 페이지 수 구하기
		int lastPage = (int) Math.ceil((double) count / postNum); //마지막페이지
		// Ceiling division above: 25 rows at 10 per page give 3 pages, and 0 rows give lastPage 0.
		int prev = 0; // 이전페이지 변수 초기화	
		int next = 0; // 다음페이지 변수 초기화
		
		
		if (num > 1 ){
			prev = num-1;
		} // 현재페이지가 1일경우
		else if (num == 1) {
			// On page 1, prev points back to page 1 itself. For num below 1, prev stays 0.
			prev = num;
		}
		
		if (num < lastPage) {
			next = num + 1;
		}// 현재페이지가 마지막페이지일경우
		else if (num == lastPage) {
			// On the last page next stays lastPage. Past it, for example num 1 with no rows, next
			// stays 0.
			next = lastPage;
		}
		// 페이지 그룹 구하기
		int pageGroup = num / countPage ;
		// Pages 1 to 10 form group 0 and 11 to 20 group 1. num 10 gives 10/10 = 1 with remainder
		// 0, so it moves back to group 0.
		int pageInGroup = num % countPage;
		
		// 현재 페이지가 10의 배수일때 이전 그룹에 속한다
		if (pageInGroup == 0) {
			pageGroup--;
		}
			
		// num 25 gives group 2, and "2" + "1" parses to startPage 21.
		int startPage =Integer.parseInt(pageGroup + "1") ; // 그룹 시작 번호 (예: 0 -> 1, 1 -> 11)
		int endPage = (startPage + countPage) -1; // 현재 페이지 그룹 끝위치
		// startPage 21 with 23 pages gives endPage 23 instead of 30.
		if (endPage > lastPage){
			endPage = lastPage;
		}
		
		//logDataService 접속
		List<logVO> list;
		if (searchKey.equals("all")){
			list = logDataService.listSearch(vo); // all일 때도 vo의 검색조건, 정렬, 페이징으로 조회한다
		} else { //searchKey가 all이 아닐때(= 검색을 할때)도 listSearch 를 불러온다
			list = logDataService.listSearch(vo);
		}
		
		mav.setViewName("log/logList");
		mav.addObject("list",list); // page에 들어가는 데이터
		// The view receives lastPage under the name pageNum.
		mav.addObject("pageNum", lastPage); // pageNum이 마지막페이지
		mav.addObject("startPage", startPage); // 스타트페이지
		mav.addObject("endPage", endPage); // 엔드페이지
		mav.addObject("prev", prev); // 전 페이지
		mav.addObject("next", next); // 다음 페이지
		mav.addObject("displayPost", displayPost);
		mav.addObject("count", count);
		mav.addObject("num", num); // 현재페이지 
		mav.addObject("postNum",postNum); // 게시물 수.
		return mav;
	}

}
