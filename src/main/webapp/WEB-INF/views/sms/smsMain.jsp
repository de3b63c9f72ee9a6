<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>SMS 전송 결과</title></head>
<body>
<h3>SMS 전송 결과</h3>
<form method="get" action="${pageContext.request.contextPath}/sms_check">
	<select name="searchKey">
		<option value="dstaddr">수신번호</option>
		<option value="callback" ${param.searchKey == 'callback' ? 'selected' : ''}>회신번호</option>
		<option value="text" ${param.searchKey == 'text' ? 'selected' : ''}>내용</option>
	</select>
	<input type="text" name="searchValue" value="${param.searchValue}">
	<input type="date" name="startDate" value="${empty param.startDate ? thisMonth : param.startDate}"> ~
	<input type="date" name="endDate" value="${empty param.endDate ? strToday : param.endDate}">
	<select name="send">
		<option value="all">전체</option>
		<option value="0" ${param.send == '0' ? 'selected' : ''}>성공</option>
		<option value="1" ${param.send == '1' ? 'selected' : ''}>실패</option>
	</select>
	<select name="newest">
		<option value="newest">최신순</option>
		<option value="oldest" ${param.newest == 'oldest' ? 'selected' : ''}>오래된순</option>
	</select>
	<select name="postNum">
		<c:forEach var="n" items="10,20,50"><option value="${n}" ${postNum == n ? 'selected' : ''}>${n}개</option></c:forEach>
	</select>
	<input type="submit" value="검색">
</form>
<p>전체 ${count}건</p>
<table border="1">
	<tr><th>번호</th><th>수신번호</th><th>회신번호</th><th>내용</th><th>요청시간</th><th>결과</th></tr>
	<c:if test="${empty list}"><tr><td colspan="6">자료가 없습니다.</td></tr></c:if>
	<c:forEach var="r" items="${list}" varStatus="s">
	<tr><td>${displayPost + s.count}</td><td>${r.dstaddr}</td><td>${r.callback}</td><td>${r.text}</td><td>${r.request_time}</td><td>${r.result}</td></tr>
	</c:forEach>
</table>
<c:url var="pageUrl" value="/sms_check">
	<c:param name="searchKey" value="${empty param.searchKey ? 'dstaddr' : param.searchKey}"/>
	<c:param name="searchValue" value="${param.searchValue}"/>
	<c:param name="startDate" value="${param.startDate}"/>
	<c:param name="endDate" value="${param.endDate}"/>
	<c:param name="send" value="${empty param.send ? 'all' : param.send}"/>
	<c:param name="newest" value="${empty param.newest ? 'newest' : param.newest}"/>
	<c:param name="postNum" value="${postNum}"/>
</c:url>
<p>
	<a href="${pageUrl}&num=${prev}">이전</a>
	<c:forEach var="p" begin="${startPage}" end="${endPage}">
		<c:choose><c:when test="${p == num}"><b>${p}</b></c:when><c:otherwise><a href="${pageUrl}&num=${p}">${p}</a></c:otherwise></c:choose>
	</c:forEach>
	<a href="${pageUrl}&num=${next == 0 ? num : next}">다음</a>
</p>
<p><a href="${pageContext.request.contextPath}/logList">로그 목록</a></p>
</body>
</html>
