<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<meta name="viewport" content="width=device-width, initial-scale=1">
<title>${c_name} 출발지 (좌표)</title>
</head>
<body>
<h3>${c_name} 출발지 고르기</h3>
<p>지도 대신 좌표(WGS84)로 고릅니다. 처음 값은 센터 위치입니다. (지도 서버 ${mapServer}, 좌표 서비스 ${PoiSeq})</p>
<p>경도 <input id="x" value="${c_xpos}" size="12"> 위도 <input id="y" value="${c_ypos}" size="12">
	<button type="button" onclick="look()">이 위치 찾기</button></p>
<p>이 위치의 주소: <span id="addr">-</span> <button type="button" id="here" onclick="pick(here)" disabled>여기서 타기</button></p>
<h4>가까운 곳</h4>
<ul id="near"></ul>
<p><a href="${c_domain}/search?p=${custPhone}">검색으로 고르기</a> · 센터 ${c_code} <a href="tel:${c_phone}">${c_phone}</a></p>
<script>
var here = null;
// 고른 출발지로: 목적지 옵션(c_option 비트 0)이면 목적지 선택, 아니면 확인 화면
function pick(pl) {
	var q = "?p=${custPhone}&xPos=" + pl.x + "&yPos=" + pl.y + "&poi0=" + encodeURIComponent(pl.name) + "&poi1=" + encodeURIComponent(pl.addr);
	location.href = "${c_domain}" + ((parseInt("${c_option}") & 1) ? "/endpoint" : "/approval") + q;
}
// 지도 서버 응답 {"body":{"geojson":{"features":[{"geometry":{"coordinates":[위도,경도]},"properties":{...}}]}}}
function places(text) {
	var body = text ? JSON.parse(text).body : {};
	return (body.geojson ? body.geojson.features : []).map(function (f) {
		return { x: f.geometry.coordinates[1], y: f.geometry.coordinates[0], name: f.properties.buildname || "", addr: f.properties.address || "" };
	});
}
function get(url, done) {
	var req = new XMLHttpRequest();
	req.open("GET", url);
	req.onload = function () { done(req.responseText); };
	req.send();
}
function look() {
	var x = document.getElementById("x").value, y = document.getElementById("y").value;
	get("${c_domain}/call/search/pointAddr?x=" + x + "&y=" + y, function (text) {
		var pl = places(text)[0];
		here = pl ? { x: x, y: y, name: pl.name, addr: pl.addr } : null;
		document.getElementById("addr").textContent = pl ? pl.name + " (" + pl.addr + ")" : "찾지 못했습니다";
		document.getElementById("here").disabled = !pl;
	});
	get("${c_domain}/call/search/point?x=" + x + "&y=" + y, function (text) {
		var ul = document.getElementById("near");
		ul.innerHTML = "";
		places(text).forEach(function (pl) {
			var li = document.createElement("li"), a = document.createElement("a");
			a.href = "#";
			a.textContent = pl.name + " (" + pl.addr + ")";
			a.onclick = function () { pick(pl); return false; };
			li.appendChild(a);
			ul.appendChild(li);
		});
	});
}
</script>
</body>
</html>
