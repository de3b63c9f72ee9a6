<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- result of /trace/use/tracemakegpschange (its view name is empty: "/WEB-INF/views/" + "" + ".jsp") --%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>좌표변환</title></head>
<body>
<h3>좌표변환</h3>
<c:choose>
<c:when test="${model.MONTHOKOK == 'OKOK'}">
<p>작업 ${param.idx}의 위치기록을 위경도로 변환했습니다.</p>
<p><a href="<c:url value='/trace/show/show.do'><c:param name='idx' value='${param.idx}'/><c:param name='key' value='${param.key}'/></c:url>">지도</a></p>
</c:when>
<c:when test="${not empty model['관리자문의(비밀키오류)']}"><p>관리자문의(비밀키오류)</p></c:when>
<c:otherwise><p>작업 또는 센터 서버 정보가 없습니다.</p></c:otherwise>
</c:choose>
<p><a href="<c:url value='/trace/use/list'/>">목록</a></p>
</body>
</html>
