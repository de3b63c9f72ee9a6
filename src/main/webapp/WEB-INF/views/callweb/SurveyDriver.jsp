<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<meta name="viewport" content="width=device-width, initial-scale=1">
<title>기사 설문</title>
</head>
<body>
<c:choose>
	<c:when test="${drvSeq == 'no'}"><p>설문 대상 기사가 없습니다. 받은 링크로 다시 들어와 주세요.</p></c:when>
	<c:otherwise>
	<h3>기사님 설문 (기사 번호 <c:out value="${drvSeq}"/>)</h3>
	<ol>
		<li>기사님은 친절했습니까?</li>
		<li>차량은 깨끗했습니까?</li>
		<li>안전하게 운행했습니까?</li>
	</ol>
	<p>답은 센터 전화로 알려 주세요.</p>
	</c:otherwise>
</c:choose>
</body>
</html>
