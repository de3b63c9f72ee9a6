<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<meta name="viewport" content="width=device-width, initial-scale=1">
<meta http-equiv="refresh" content="1; url=${c_domain}/call?p=${custPhone}">
<title>${c_name}</title>
</head>
<body>
<h3>${c_name}</h3>
<p>잠시만 기다려 주세요...</p>
<p><a href="${c_domain}/call?p=${custPhone}">바로 가기</a> · 문의 ${c_phone}</p>
</body>
</html>
