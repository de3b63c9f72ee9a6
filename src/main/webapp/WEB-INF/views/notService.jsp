<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<meta name="viewport" content="width=device-width, initial-scale=1">
<title>${c_name}</title>
</head>
<body>
<h3>${c_name}</h3>
<p>지금은 웹 호출 서비스를 하지 않습니다.</p>
</body>
</html>
