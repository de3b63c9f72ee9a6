<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>위치추적</title></head>
<body>
<h3>위치추적</h3>
<c:choose>
<c:when test="${empty model.IDX}"><p>작업이 없습니다.</p></c:when>
<c:otherwise>
<p>작업ID ${model.IDX} / 기사ID ${model.DRVNO} / 서비스 ${model.SERVICES}<br>
기간 ${model.DATE_START} ~ ${model.DATE_END}</p>
<c:choose>
<c:when test="${model.MONTHOKOK == 'OKOK'}">
<p>센터 서버: ${model.IPPORT} (IP ${model.IP}, 포트 ${model.PORT})<br>
시작일 ${model.MONTH + 1}월 ${model.DAY}일, 오늘 시작: ${model.CARLOG}</p>
<p><a href="<c:url value='/trace/use/tracemakegpschange'><c:param name='idx' value='${model.IDX}'/><c:param name='key' value='${param.key}'/></c:url>">좌표변환</a>
	<a href="<c:url value='/trace/show/show.do'><c:param name='idx' value='${model.IDX}'/><c:param name='key' value='${param.key}'/></c:url>">지도</a></p>
</c:when>
<c:when test="${not empty model['관리자문의(비밀키오류)']}"><p>관리자문의(비밀키오류)</p></c:when>
<c:when test="${not empty model.MONTHOKOK}"><p>${model.MONTHOKOK}</p></c:when>
<c:otherwise><p>센터 서버 정보가 없습니다 (서비스 ${model.SERVICES}).</p></c:otherwise>
</c:choose>
</c:otherwise>
</c:choose>
<p><a href="<c:url value='/trace/use/list'/>">목록</a></p>
</body>
</html>
