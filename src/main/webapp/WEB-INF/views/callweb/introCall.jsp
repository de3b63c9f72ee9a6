<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<meta name="viewport" content="width=device-width, initial-scale=1">
<title>${c_name} 이용 안내</title>
</head>
<body>
<h3>${c_name} 웹 호출 이용 안내</h3>
<ol>
	<li>출발지를 지도(좌표)나 검색으로 고릅니다.</li>
	<li>목적지를 고르고 호출합니다.</li>
	<li>배차되면 기사님 정보와 차량 위치를 볼 수 있습니다.</li>
	<li>운행이 끝나면 기사님을 평가해 주세요.</li>
</ol>
<p>문의: <a href="tel:${c_phone}">${c_phone}</a></p>
<p><a href="${c_domain}/call?p=${custPhone}">호출하러 가기</a></p>
</body>
</html>
