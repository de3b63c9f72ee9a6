<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>센터 목록</title></head>
<body>
<table border="1">
	<tr><th>센터코드</th><th>센터명</th></tr>
	<c:forEach var="c" items="${model.List}">
	<tr><td>${c.centercode}</td><td>${c.centername}</td></tr>
	</c:forEach>
</table>
</body>
</html>
