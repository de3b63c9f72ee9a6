<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<meta name="viewport" content="width=device-width, initial-scale=1">
<title>${c_name} 목적지 선택</title>
</head>
<body>
<h3>${c_name} 목적지 선택</h3>
<p>출발지: <c:out value="${poi0}"/> (<c:out value="${poi1}"/>) 경도 ${xPos}, 위도 ${yPos}</p>
<p><input id="q" list="fares" size="30" placeholder="목적지 건물명 또는 주소">
	<button type="button" onclick="searchPoi()">건물명 검색</button>
	<button type="button" onclick="searchAddr()">주소 검색</button></p>
<datalist id="fares"></datalist>
<ul id="found"></ul>
<p>좌표로: 경도 <input id="x" value="${c_xpos}" size="12"> 위도 <input id="y" value="${c_ypos}" size="12">
	<button type="button" onclick="byPoint()">이 위치를 목적지로</button></p>
<c:url var="noEnd" value="${c_domain}/approval">
	<c:param name="p" value="${custPhone}"/>
	<c:param name="xPos" value="${xPos}"/>
	<c:param name="yPos" value="${yPos}"/>
	<c:param name="poi0" value="${poi0}"/>
	<c:param name="poi1" value="${poi1}"/>
</c:url>
<p><a href="${noEnd}">목적지 없이 호출</a> · 센터 ${c_code} <a href="tel:${c_phone}">${c_phone}</a> (${c_city}, 지도 서버 ${mapServer}, 좌표 서비스 ${PoiSeq})</p>
<script>
var fares = [];
function pick(pl) {
	location.href = "${noEnd}" + "&eXpos=" + pl.x + "&eYpos=" + pl.y + "&ePoi0=" + encodeURIComponent(pl.name) + "&ePoi1=" + encodeURIComponent(pl.addr);
}
function get(url, done) {
	var req = new XMLHttpRequest();
	req.open("GET", url);
	req.onload = function () { done(req.responseText); };
	req.send();
}
function features(text) {
	var body = text ? JSON.parse(text).body : {};
	return (body.geojson ? body.geojson.features : []).map(function (f) {
		return { x: f.geometry.coordinates[1], y: f.geometry.coordinates[0], name: f.properties.buildname || "", addr: f.properties.address || "" };
	});
}
function show(list) {
	var ul = document.getElementById("found");
	ul.innerHTML = list.length ? "" : "<li>검색 결과가 없습니다</li>";
	list.forEach(function (pl) {
		var li = document.createElement("li"), a = document.createElement("a");
		var fare = fares.filter(function (f) { return f.end == pl.name; })[0];
		a.href = "#";
		a.textContent = pl.name + " (" + pl.addr + ")" + (fare ? " 예상요금 " + fare.fare + "원 (" + fare.start + "에서)" : "");
		a.onclick = function () { pick(pl); return false; };
		li.appendChild(a);
		ul.appendChild(li);
	});
}
function searchPoi() {
	get("${c_domain}/call/search/poi?sKatech=&poi=" + encodeURIComponent(document.getElementById("q").value), function (text) {
		var items = text ? new DOMParser().parseFromString(text, "text/xml").getElementsByTagName("item") : [];
		show(Array.prototype.map.call(items, function (it) {
			function v(k) { var e = it.getElementsByTagName(k)[0]; return e ? e.textContent : ""; }
			return { x: v("lon"), y: v("lat"), name: v("title"), addr: v("address") };
		}));
	});
}
function searchAddr() {
	get("${c_domain}/call/search/address?katech=&address=" + encodeURIComponent(document.getElementById("q").value), function (text) {
		show(features(text));
	});
}
function byPoint() {
	var x = document.getElementById("x").value, y = document.getElementById("y").value;
	get("${c_domain}/call/search/pointAddr?x=" + x + "&y=" + y, function (text) {
		var pl = features(text)[0] || { name: "", addr: "" };
		pick({ x: x, y: y, name: pl.name, addr: pl.addr });
	});
}
get("${c_domain}/taxiFares", function (text) {
	fares = text ? JSON.parse(text.replace(/'/g, '"')) : [];
	document.getElementById("fares").innerHTML = fares.map(function (f) { return "<option value='" + f.end + "'>"; }).join("");
});
</script>
</body>
</html>
