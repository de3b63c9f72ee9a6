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
<table border="1">
	<tr><th></th><th>경도 (X)</th><th>위도 (Y)</th></tr>
	<tr><td>고객 ${client}</td><td>${clientX}</td><td>${clientY}</td></tr>
	<tr><td>차량 ${car}</td><td>${carX}</td><td>${carY}</td></tr>
	<tr><td>중간점</td><td>${centerX}</td><td>${centerY}</td></tr>
</table>
<p>거리 (도): ${dist}</p>
<p><a href="">새로 고침</a></p>
</body>
</html>
