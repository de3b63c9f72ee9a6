<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>센터 서버 IP</title></head>
<body>
<h3>센터 서버 IP</h3>
<table border="1">
	<tr><th>센터코드</th><th>IP</th><th>포트</th><th>사용</th><th></th></tr>
	<c:forEach var="r" items="${model.List}">
	<tr><td>${r.centercode}</td><td>${r.ip1}.${r.ip2}.${r.ip3}.${r.ip4}</td><td>${r.portnum}</td><td>${r.use_flag}</td>
		<td><a href="<c:url value='/centerip/update'><c:param name='Uid' value='${r.centercode}'/></c:url>">수정</a></td></tr>
	</c:forEach>
</table>
<p>
<c:forEach var="p" begin="${model.Pagingpage.startpage}" end="${model.Pagingpage.endpage}">
	<a href="<c:url value='/centerip/list'><c:param name='Page' value='${p}'/></c:url>">${p + 1}</a>
</c:forEach>
</p>
<p><a href="<c:url value='/centerip/insert'/>">추가</a></p>
</body>
</html>
