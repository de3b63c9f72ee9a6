<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<meta name="viewport" content="width=device-width, initial-scale=1">
<title>${c_name} 전화번호 입력</title>
</head>
<body>
<h3>${c_name}</h3>
<form method="get" action="${c_domain}/calls">
	<p>휴대폰 번호: <input type="tel" name="p" pattern="[0-9]{10,11}" required placeholder="01012345678"></p>
	<p><button type="submit">다음</button></p>
</form>
</body>
</html>
