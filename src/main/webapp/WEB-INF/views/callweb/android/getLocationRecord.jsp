<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<meta name="viewport" content="width=device-width, initial-scale=1">
<title>주변 지역</title>
</head>
<body>
<h3>주변 지역 (${center})</h3>
<p>현재 위치: 경도 ${xPos}, 위도 ${yPos}</p>
<table border="1">
	<tr><th>지역</th><th>경도</th><th>위도</th><th>X (Katech)</th><th>Y (Katech)</th><th></th></tr>
	<c:forEach var="r" items="${records}">
	<tr>
		<td>${r.arrName}</td><td>${r.arWXpos}</td><td>${r.arWYpos}</td><td>${r.arXpos}</td><td>${r.arYpos}</td>
		<td><a href="${domain}/getCarLocations?center=${center}&web=${webPro}&x=${r.arWXpos}&y=${r.arWYpos}">주변 차량</a></td>
	</tr>
	</c:forEach>
	<c:if test="${empty records}"><tr><td colspan="6">지역 정보가 없습니다</td></tr></c:if>
</table>
</body>
</html>
