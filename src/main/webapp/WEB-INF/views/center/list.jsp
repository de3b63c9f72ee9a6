<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><meta name="viewport" content="width=device-width"><title>센터 선택</title></head>
<body>
<h3>내 등록 현황 (${param.data})</h3>
<table border="1">
	<tr><th>센터코드</th><th>이름</th><th>승인</th><th>등록일</th><th>앱 버전</th></tr>
	<c:forEach var="r" items="${model.List2}">
	<tr><td>${r.centercode}</td><td>${r.drvname}</td><td>${r.use_flag == '1' ? '승인' : '대기'}</td><td>${r.createtm}</td><td>${r.app_version}</td></tr>
	</c:forEach>
	<c:if test="${empty model.List2}"><tr><td colspan="5">등록 없음</td></tr></c:if>
</table>

<h3>센터 선택</h3>
<c:forEach var="c" items="${model.List}">
<form method="get" action="<c:url value='/reg/android_insert'/>">
	${c.centercode} ${c.centername}
	<input type="hidden" name="centercode" value="${c.centercode}">
	<input type="hidden" name="centername" value="${c.centername}">
	<input type="hidden" name="phoneno" value="${param.data}">
	기사 이름 <input type="text" name="drvname">
	<input type="submit" value="등록 신청">
</form>
</c:forEach>
<p>
<c:forEach var="p" begin="${model.Pagingpage.startpage}" end="${model.Pagingpage.endpage}">
	<a href="<c:url value='/center/list'><c:param name='data' value='${param.data}'/><c:param name='Page' value='${p}'/></c:url>">${p + 1}</a>
</c:forEach>
</p>
</body>
</html>
