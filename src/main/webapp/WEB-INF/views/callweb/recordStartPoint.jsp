<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<meta name="viewport" content="width=device-width, initial-scale=1">
<title>${c_name} 출발지 선택</title>
</head>
<body>
<h3>${c_name} 출발지 선택</h3>
<p>
	<a href="${c_domain}/startpoint?p=${custPhone}">지도(좌표)에서 고르기</a> ·
	<a href="${c_domain}/search?p=${custPhone}">건물명/주소 검색</a> ·
	<a href="${c_domain}/getCallList?p=${custPhone}">이용 내역</a>
</p>
<h4>이전 출발지</h4>
<c:choose>
	<c:when test="${empty records}"><p>이전 출발지가 없습니다.</p></c:when>
	<c:otherwise>
	<table border="1">
		<tr><th>출발지</th><th>상세</th><th>경도</th><th>위도</th><th></th></tr>
		<c:forEach var="r" items="${records}">
		<%-- 목적지 옵션(c_option 비트 0)이면 목적지 선택으로, 아니면 바로 확인 화면으로 --%>
		<c:url var="next" value="${c_domain}${c_option % 2 == 1 ? '/endpoint' : '/approval'}">
			<c:param name="p" value="${custPhone}"/>
			<c:param name="xPos" value="${r.wxpos}"/>
			<c:param name="yPos" value="${r.wypos}"/>
			<c:param name="poi0" value="${r.call_address1}"/>
			<c:param name="poi1" value="${r.call_address2}"/>
		</c:url>
		<tr>
			<td><c:out value="${r.call_address1}"/></td>
			<td><c:out value="${r.call_address2}"/></td>
			<td>${r.wxpos}</td>
			<td>${r.wypos}</td>
			<td><a href="${next}">여기서 타기</a></td>
		</tr>
		</c:forEach>
	</table>
	</c:otherwise>
</c:choose>
<p>센터 ${c_code} 전화 <a href="tel:${c_phone}">${c_phone}</a> · 센터 위치 ${c_xpos}, ${c_ypos} (지도 서버 ${mapServer}, 좌표 서비스 ${PoiSeq})</p>
<p>
	<c:if test="${c_playstore != 'no'}"><a href="${c_playstore}">Google Play</a></c:if>
	<c:if test="${c_appstore != 'no'}"><a href="${c_appstore}">App Store</a></c:if>
</p>
</body>
</html>
