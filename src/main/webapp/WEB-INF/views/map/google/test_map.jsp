<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>test map</title>
</head>
<body>
<h3>test map</h3>
<form action="${pageContext.request.contextPath}/xml/getPOI" method="get">
	장소 검색: <input type="text" name="p"> <input type="submit" value="검색">
</form>
<form action="${pageContext.request.contextPath}/t" method="get">
	호출번호: <input type="text" name="p"> <input type="submit" value="차량 위치 보기">
</form>
<form action="${pageContext.request.contextPath}/t" method="get">
	고객 전화번호: <input type="text" name="clientp"> <input type="submit" value="차량 위치 보기">
</form>
</body>
</html>
