<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>로그 목록</title></head>
<body>
<h3>로그 목록</h3>
<form method="get" action="${pageContext.request.contextPath}/logList">
	<select name="searchKey">
		<option value="all">전체</option>
		<option value="id" ${param.searchKey == 'id' ? 'selected' : ''}>아이디</option>
		<option value="username" ${param.searchKey == 'username' ? 'selected' : ''}>이름</option>
		<option value="ip" ${param.searchKey == 'ip' ? 'selected' : ''}>IP</option>
	</select>
	<input type="text" name="searchValue" value="${param.searchValue}">
	<input type="date" name="startDate" value="${param.startDate}"> ~ <input type="date" name="endDate" value="${param.endDate}">
	<select name="logDivision">
		<option value="all">전체</option>
		<option value="1" ${param.logDivision == '1' ? 'selected' : ''}>로그인</option>
		<option value="0" ${param.logDivision == '0' ? 'selected' : ''}>로그아웃</option>
	</select>
	<select name="newest">
		<option value="oldest">오래된순</option>
		<option value="newest" ${param.newest == 'newest' ? 'selected' : ''}>최신순</option>
	</select>
	<select name="postNum">
		<c:forEach var="n" items="10,20,50"><option value="${n}" ${postNum == n ? 'selected' : ''}>${n}개</option></c:forEach>
	</select>
	<input type="submit" value="검색">
</form>
<p>전체 ${count}건</p>
<table border="1">
	<tr><th>번호</th><th>아이디</th><th>이름</th><th>IP</th><th>구분</th><th>일시</th></tr>
	<c:forEach var="r" items="${list}" varStatus="s">
	<tr><td>${displayPost + s.count}</td><td>${r.id}</td><td>${r.username}</td><td>${r.ip}</td><td>${r.isLogin}</td><td>${r.createtm}</td></tr>
	</c:forEach>
</table>
<c:url var="pageUrl" value="/logList">
	<c:param name="searchKey" value="${empty param.searchKey ? 'all' : param.searchKey}"/>
	<c:param name="searchValue" value="${param.searchValue}"/>
	<c:param name="startDate" value="${param.startDate}"/>
	<c:param name="endDate" value="${param.endDate}"/>
	<c:param name="logDivision" value="${empty param.logDivision ? 'all' : param.logDivision}"/>
	<c:param name="newest" value="${empty param.newest ? 'oldest' : param.newest}"/>
	<c:param name="postNum" value="${postNum}"/>
</c:url>
<p>
	<a href="${pageUrl}&num=${prev}">이전</a>
	<c:forEach var="p" begin="${startPage}" end="${endPage}">
		<c:choose><c:when test="${p == num}"><b>${p}</b></c:when><c:otherwise><a href="${pageUrl}&num=${p}">${p}</a></c:otherwise></c:choose>
	</c:forEach>
	<a href="${pageUrl}&num=${next == 0 ? num : next}">다음</a>
</p>
</body>
</html>
