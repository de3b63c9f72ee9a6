<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>회원기사</title>
</head>
<body>
<h3>회원기사 (${sessionScope.ssion_id})</h3>
<p><a href="${pageContext.request.contextPath}/reg/insert?centercode=${model.centercode}">기사 추가</a> |
	<a href="${pageContext.request.contextPath}/login/list">관리자 계정</a> |
	<a href="${pageContext.request.contextPath}/">로그인</a></p>
<form method="get" action="${pageContext.request.contextPath}/reg/list">
	센터코드 <input type="text" name="centercode" value="${model.centercode}" size="6">
	승인 <select name="findflag">
		<option value="-1">전체</option>
		<option value="0" ${model.findflog == '0' ? 'selected' : ''}>미승인</option>
		<option value="1" ${model.findflog == '1' ? 'selected' : ''}>승인</option>
	</select>
	전화번호 <input type="text" name="findnum" value="${model.findnum}">
	이름 <input type="text" name="findname" value="${model.findname}">
	<input type="submit" value="검색">
</form>
<table border="1">
	<tr><th>번호</th><th>전화번호</th><th>이름</th><th>센터코드</th><th>승인</th><th>sp1_int</th><th>등록일</th><th>앱버전</th><th>최근접속</th><th></th></tr>
	<c:forEach var="r" items="${model.List}">
	<c:url var="updateUrl" value="/reg/update"><c:param name="Uid" value="${r.phoneno}"/></c:url>
	<tr><td>${r.idx}</td><td>${r.phoneno}</td><td>${r.drvname}</td><td>${r.centercode}</td><td>${r.use_flag}</td><td>${r.sp1_int}</td>
		<td>${r.createtm}</td><td>${r.app_version}</td><td>${r.listtm}</td>
		<td><a href="${updateUrl}">수정</a> <a href="${pageContext.request.contextPath}/reg/delete_access?idx=${r.idx}" onclick="return confirm('삭제?')">삭제</a></td></tr>
	</c:forEach>
</table>
<p>전체 ${model.Pagingpage.totelcount}건, 페이지:
<c:forEach var="i" begin="${model.Pagingpage.startpage}" end="${model.Pagingpage.endpage}">
	<c:url var="pageUrl" value="/reg/list">
		<c:param name="Page" value="${i}"/><c:param name="centercode" value="${model.centercode}"/>
		<c:param name="findflag" value="${empty model.findflog ? '-1' : model.findflog}"/>
		<c:param name="findnum" value="${model.findnum}"/><c:param name="findname" value="${model.findname}"/>
	</c:url>
	<a href="${pageUrl}">${i + 1}</a>
</c:forEach>
</p>
</body>
</html>
