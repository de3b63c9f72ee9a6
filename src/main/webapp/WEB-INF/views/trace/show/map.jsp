<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>위치추적 지도</title></head>
<body>
<table><tr><td valign="top"><iframe src="<c:url value='/trace/show/showleft.do'/>" width="200" height="300" frameborder="0"></iframe></td>
<td valign="top">
<h3>위치추적 지도</h3>
<c:choose>
<c:when test="${model.MONTHOKOK == 'OKOK' and not empty model.List}">
<p>작업 ${param.idx}: ${model.DATE_START} ~ ${model.DATE_END}</p>
<table border="1">
	<tr><th>시각</th><th>위도 (XPOS)</th><th>경도 (YPOS)</th><th>기사</th><th>GPS</th><th>속도</th><th>방향</th><th>차량상태</th></tr>
	<c:forEach var="r" items="${model.List}">
	<tr><td>${r.LOGTIME}</td><td>${r.XPOS}</td><td>${r.YPOS}</td><td>${r.DRVNO}</td><td>${r.GPSSTATE}</td><td>${r.SPEED}</td><td>${r.DIRECTION}</td><td>${r.CARSTATUS}</td></tr>
	</c:forEach>
</table>
<p>기사: <c:forEach var="d" items="${model.ListDrvno}">${d.DRVNO} </c:forEach></p>
</c:when>
<c:when test="${not empty model['관리자문의(자료가없습니다.)']}"><p>관리자문의(자료가없습니다.)</p></c:when>
<c:when test="${not empty model['관리자문의(비밀키오류)']}"><p>관리자문의(비밀키오류)</p></c:when>
<c:otherwise><p>작업이 없습니다.</p></c:otherwise>
</c:choose>
</td></tr></table>
</body>
</html>
