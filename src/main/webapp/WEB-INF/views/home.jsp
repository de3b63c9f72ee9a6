<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Home</title>
</head>
<body>
<h3>Home</h3>
<p><a href="${pageContext.request.contextPath}/map/testmap">test map</a></p>
</body>
</html>
