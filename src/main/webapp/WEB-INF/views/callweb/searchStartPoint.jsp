<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<meta name="viewport" content="width=device-width, initial-scale=1">
<title>${c_name} 출발지 검색</title>
</head>
<body>
<h3>${c_name} 출발지 검색 (${c_city})</h3>
<p><input id="q" list="fares" size="30" placeholder="건물명 또는 주소">
	<button type="button" onclick="searchPoi()">건물명 검색</button>
	<button type="button" onclick="searchAddr()">주소 검색</button></p>
<datalist id="fares"></datalist>
<ul id="found"></ul>
<p><a href="${c_domain}/startpoint?p=${custPhone}">좌표로 고르기</a> · <a href="${c_domain}/calls?p=${custPhone}">이전 출발지</a>
	· 센터 ${c_code} <a href="tel:${c_phone}">${c_phone}</a> (센터 위치 ${c_xpos}, ${c_ypos}, 지도 서버 ${mapServer}, 좌표 서비스 ${PoiSeq})</p>
<script>
// 고른 출발지로: 목적지 옵션(c_option 비트 0)이면 목적지 선택, 아니면 확인 화면
function pick(pl) {
	var q = "?p=${custPhone}&xPos=" + pl.x + "&yPos=" + pl.y + "&poi0=" + encodeURIComponent(pl.name) + "&poi1=" + encodeURIComponent(pl.addr);
	location.href = "${c_domain}" + ((parseInt("${c_option}") & 1) ? "/endpoint" : "/approval") + q;
}
function get(url, done) {
	var req = new XMLHttpRequest();
	req.open("GET", url);
	req.onload = function () { done(req.responseText); };
	req.send();
}
function show(list) {
	var ul = document.getElementById("found");
	ul.innerHTML = list.length ? "" : "<li>검색 결과가 없습니다</li>";
	list.forEach(function (pl) {
		var li = document.createElement("li"), a = document.createElement("a");
		a.href = "#";
		a.textContent = pl.name + " (" + pl.addr + ") " + pl.x + ", " + pl.y;
		a.onclick = function () { pick(pl); return false; };
		li.appendChild(a);
		ul.appendChild(li);
	});
}
// 건물명 검색: XML <item><title/><address/><mapx/><mapy/> (카텍) <lon/><lat/></item>
function searchPoi() {
	get("${c_domain}/call/search/poi?sKatech=&poi=" + encodeURIComponent(document.getElementById("q").value), function (text) {
		var items = text ? new DOMParser().parseFromString(text, "text/xml").getElementsByTagName("item") : [];
		show(Array.prototype.map.call(items, function (it) {
			function v(k) { var e = it.getElementsByTagName(k)[0]; return e ? e.textContent : ""; }
			return { x: v("lon"), y: v("lat"), name: v("title"), addr: v("address") };
		}));
	});
}
// 주소 검색: JSON features, coordinates [위도, 경도]
function searchAddr() {
	get("${c_domain}/call/search/address?katech=&address=" + encodeURIComponent(document.getElementById("q").value), function (text) {
		var body = text ? JSON.parse(text).body : {};
		show((body.geojson ? body.geojson.features : []).map(function (f) {
			return { x: f.geometry.coordinates[1], y: f.geometry.coordinates[0], name: f.properties.buildname || "", addr: f.properties.address || "" };
		}));
	});
}
// 자동완성: 요금표의 장소 이름 ([{'start','cho','end','fare'}...])
get("${c_domain}/taxiFares", function (text) {
	var names = {};
	(text ? JSON.parse(text.replace(/'/g, '"')) : []).forEach(function (f) { names[f.start] = 1; names[f.end] = 1; });
	document.getElementById("fares").innerHTML = Object.keys(names).map(function (n) { return "<option value='" + n + "'>"; }).join("");
});
</script>
</body>
</html>
