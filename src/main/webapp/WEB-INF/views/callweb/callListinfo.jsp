<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<meta name="viewport" content="width=device-width, initial-scale=1">
<title>${c_name} 이용 내역</title>
</head>
<body>
<h3>${c_name} 이용 내역 (${custPhone})</h3>
<c:choose>
	<c:when test="${empty records}"><p>이용 내역이 없습니다.</p></c:when>
	<c:otherwise>
	<table border="1">
		<tr><th>호출 시각</th><th>출발지</th><th>상세</th><th>목적지</th><th>상태</th><th></th></tr>
		<c:forEach var="r" items="${records}">
		<tr>
			<td>${r.call_date}</td>
			<td><c:out value="${r.call_address1}"/></td>
			<td><c:out value="${r.call_address2}"/></td>
			<td><c:out value="${r.call_address3}"/></td>
			<td><c:choose>
				<c:when test="${r.call_state == '5'}">운행 완료</c:when>
				<c:when test="${r.call_state == '4'}">취소</c:when>
				<c:when test="${r.call_state == '3'}">탑승 중</c:when>
				<c:when test="${r.call_state == '2'}">배차됨</c:when>
				<c:otherwise>배차 대기</c:otherwise>
			</c:choose></td>
			<td><c:if test="${r.call_state == '5'}"><a href="${c_domain}/review?p=${custPhone}&drvno=get&allocid=${r.spcid}">기사 평가</a></c:if></td>
		</tr>
		</c:forEach>
	</table>
	</c:otherwise>
</c:choose>
<p><a href="${c_domain}/call?p=${custPhone}">처음으로</a></p>
</body>
</html>
