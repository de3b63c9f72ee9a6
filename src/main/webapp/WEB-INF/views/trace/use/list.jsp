<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>위치정보 이용 작업</title></head>
<body>
<h3>위치정보 이용 작업</h3>
<form method="get" action="<c:url value='/trace/use/list'/>">
	작업번호(부터) <input name="idx" size="6" value="${model.findidx}">
	기사번호 (0 = 전체) <input name="drvno" size="10" value="${model.finddrvno}">
	<input type="submit" value="검색">
</form>
<table border="1">
	<tr><th>작업ID</th><th>기사ID</th><th>폰</th><th>서비스</th><th>시작</th><th>종료</th><th>작성</th><th>OS</th><th>키</th><th>사용</th><th>작성자</th><th>사진</th><th></th></tr>
	<c:forEach var="r" items="${model.List}">
	<tr><td>${r.IDX}</td><td>${r.DRVNO}</td><td>${r.PHONENUMBER}</td><td>${r.SERVICES}</td><td>${r.DATE_START}</td><td>${r.DATE_END}</td>
		<td>${r.CREATETM}</td><td>${r.OS}</td><td>${r.WORKLOG_KEY}</td><td>${r.USE_FLOG}</td><td>${r.WRITE_USER}</td>
		<td><c:if test="${not empty r.FILEIMG}"><a href="${r.FILEIMG}">사진</a></c:if></td>
		<td><a href="<c:url value='/trace/use/tracemake'><c:param name='idx' value='${r.IDX}'/><c:param name='key' value='${r.WORKLOG_KEY}'/></c:url>">위치추적</a>
			<a href="<c:url value='/trace/show/show.do'><c:param name='idx' value='${r.IDX}'/><c:param name='key' value='${r.WORKLOG_KEY}'/></c:url>">지도</a>
			<a href="<c:url value='/trace/view/insert'><c:param name='idx' value='${r.IDX}'/><c:param name='key' value='${r.WORKLOG_KEY}'/></c:url>">열람기록</a>
			<a href="<c:url value='/trace/use/delete_access'><c:param name='idx' value='${r.IDX}'/><c:param name='key' value='${r.WORKLOG_KEY}'/></c:url>" onclick="return confirm('삭제?')">삭제</a></td></tr>
	</c:forEach>
</table>
<p>
<c:forEach var="p" begin="${model.Pagingpage.startpage}" end="${model.Pagingpage.endpage}">
	<a href="<c:url value='/trace/use/list'><c:param name='Page' value='${p}'/><c:param name='idx' value='${model.findidx}'/><c:param name='drvno' value='${model.finddrvno}'/></c:url>">${p + 1}</a>
</c:forEach>
(전체 ${model.Pagingpage.totelcount}건)
</p>
<p><a href="<c:url value='/trace/use/insert'/>">추가</a></p>
</body>
</html>
