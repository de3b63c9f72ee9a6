<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<meta name="viewport" content="width=device-width, initial-scale=1">
<title>주변 차량</title>
</head>
<body>
<h3>주변 차량 (${center})</h3>
<p>기준 위치: 경도 ${xPos}, 위도 ${yPos}</p>
<p>지도 서버: ${mapServer} (좌표 서비스 ${PoiSeq})</p>
<table border="1">
	<thead><tr><th>기사</th><th>상태</th><th>경도</th><th>위도</th><th>기사명</th><th>전화</th><th>차량번호</th></tr></thead>
	<tbody id="cars"><tr><td colspan="7">조회 중...</td></tr></tbody>
</table>
<p><a href="${domain}/getArroundList?center=${center}&web=${webPro}&x=${xPos}&y=${yPos}">주변 지역 목록</a></p>
<script>
// 주변 차량을 /getArroundCar 에서 읽어 표로 보인다 (상태 0 빈차, 1 빈차 이동, 2 영업).
function load() {
	var req = new XMLHttpRequest();
	req.open("GET", "${domain}/getArroundCar?center=${center}&web=${webPro}&x=${xPos}&y=${yPos}");
	req.onload = function () {
		var rows = req.responseText ? JSON.parse(req.responseText).datas : [];
		var html = rows.length ? "" : "<tr><td colspan='7'>주변에 차량이 없습니다</td></tr>";
		rows.forEach(function (c) {
			html += "<tr><td>" + c.drvseq + "</td><td>" + c.status + "</td><td>" + c.xpos + "</td><td>" + c.ypos + "</td><td>"
				+ (c.drvname || "") + "</td><td>" + (c.cellular || "") + "</td><td>" + (c.carno || "") + "</td></tr>";
		});
		document.getElementById("cars").innerHTML = html;
	};
	req.send();
}
load();
setInterval(load, 10000);
</script>
</body>
</html>
