<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%-- 로그인 정보(model)를 세션(ssion_*)에 넣고 회원기사 목록으로 간다 --%>
<c:if test="${not empty model.login}">
	<c:set var="ssion_login" value="${model.login}" scope="session"/>
	<c:set var="ssion_id" value="${model.id}" scope="session"/>
	<c:set var="ssion_level" value="${model.level}" scope="session"/>
	<c:set var="ssion_centercode" value="${model.centercode}" scope="session"/>
</c:if>
<c:redirect url="/reg/list"/>
