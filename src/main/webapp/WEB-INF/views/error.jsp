<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>${title}</title>
</head>
<body>
<h3>${title}</h3>
<p>${time}</p>
<p>오류가 발생했습니다.</p>
</body>
</html>
