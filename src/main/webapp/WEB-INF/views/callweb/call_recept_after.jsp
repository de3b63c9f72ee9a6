<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>${title}</title>
</head>
<body>
<h3>호출이 접수되었습니다 (호출번호 ${id})</h3>
<p>${time}</p>
<table border="1">
	<tr><th></th><th>경도 (X)</th><th>위도 (Y)</th></tr>
	<tr><td>고객 <span id="client">${client}</span></td><td id="clientX">${clientX}</td><td id="clientY">${clientY}</td></tr>
	<tr><td>차량 <span id="car">${car}</span></td><td id="carX">${carX}</td><td id="carY">${carY}</td></tr>
	<tr><td>중간점</td><td id="centerX">${centerX}</td><td id="centerY">${centerY}</td></tr>
</table>
<p>거리 (도): <span id="dist">${dist}</span></p>
<script>
// 차량 위치를 /xml/taxiwhere 에서 주기적으로 다시 읽는다.
setInterval(function () {
	var req = new XMLHttpRequest();
	req.open("GET", "${pageContext.request.contextPath}/xml/taxiwhere?id=${id}");
	req.onload = function () {
		var item = new DOMParser().parseFromString(req.responseText, "text/xml").getElementsByTagName("item")[0];
		if (!item) return;
		["client", "clientX", "clientY", "car", "carX", "carY", "centerX", "centerY", "dist"].forEach(function (k) {
			var e = item.getElementsByTagName(k)[0];
			if (e) document.getElementById(k).textContent = e.textContent;
		});
	};
	req.send();
}, 10000);
</script>
</body>
</html>
