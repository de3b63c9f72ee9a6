<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 로그인 직후(model.login)면 세션(ssion_*)에 넣고 회원기사 목록으로 간다 --%>
<c:if test="${not empty model.login}">
	<c:set var="ssion_login" value="${model.login}" scope="session"/>
	<c:set var="ssion_id" value="${model.id}" scope="session"/>
	<c:set var="ssion_level" value="${model.level}" scope="session"/>
	<c:set var="ssion_centercode" value="${model.centercode}" scope="session"/>
	<c:redirect url="/reg/list"/>
</c:if>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>관리자 계정</title>
</head>
<body>
<h3>관리자 계정</h3>
<p><a href="${pageContext.request.contextPath}/reg/list">회원기사 목록</a> |
	<a href="${pageContext.request.contextPath}/login/user_insert_form">계정 추가</a></p>
<table border="1">
	<tr><th>아이디</th><th>센터코드</th><th>레벨</th><th>메모</th><th>KEYTEST</th><th>등록일</th><th>접속일</th></tr>
	<c:forEach var="u" items="${model.List}">
	<tr><td>${u.ID}</td><td>${u.CENTERCODE}</td><td>${u.LEVEL}</td><td>${u.MEMO}</td><td>${u.KEYTEST}</td><td>${u.CREATETM}</td><td>${u.JOINTM}</td></tr>
	</c:forEach>
</table>
<p>
<c:forEach var="i" begin="${model.Pagingpage.startpage}" end="${model.Pagingpage.endpage}">
	<a href="${pageContext.request.contextPath}/login/list?Page=${i}">${i + 1}</a>
</c:forEach>
</p>
</body>
</html>
