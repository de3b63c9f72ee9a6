-- Stands in for the centre's dispatch program (an outside program that shares the database with the web call):
-- it takes the web calls, allocates cars and follows them. Run it with the mariadb client, again and again, e.g.
--   while true; do mariadb -u root pos_web < stubs/dispatch.sql; sleep 5; done
-- Each run moves every web call one step (coordinates Katech metres x10):
--   cancel request (call_cancel_request)  -> the call is cancelled (state 4, process 4) unless someone is on board
--   on board (state 3)                     -> done (state 5, process 5), the car free at the destination
--   allocated (state 2, process 3)         -> the car drives half way to the start, on board once within 100 m
--   taken, no car yet (state 1, process 2) -> the nearest free car and its driver (one call a run), the car busy
--   new web call (spcid 0, process 1)      -> the customer registered in client, a dispatch id given (process 2)
-- It first adds three sample drivers of the local centre (1005) and their cars around it (Daejeon) when missing.

INSERT INTO driver (drvno, groupcode, drvname, carno, termip, cellular, groupid, compdrv_number, userno, driverinfo)
SELECT * FROM (
	SELECT '1001' AS drvno, '1005' AS groupcode, '김기사' AS drvname, '대전30바1001' AS carno, '01030001001' AS termip,
		'01030001001' AS cellular, '개인택시' AS groupid, '' AS compdrv_number, 1001 AS userno, '대전30바1001 쏘나타' AS driverinfo
	UNION ALL SELECT '1002', '1005', '이기사', '대전31사1002', '01030001002', '01030001002', '한밭운수', '0425001002', 1002, '대전31사1002 K5'
	UNION ALL SELECT '1003', '1005', '박기사', '대전32아1003', '01030001003', '01030001003', '한밭운수', '0425001003', 1003, '대전32아1003 그랜저'
) s WHERE NOT EXISTS (SELECT 1 FROM driver d WHERE d.drvno = s.drvno AND d.groupcode = s.groupcode);
INSERT IGNORE INTO car_current (drvseq, xpos, ypos, carstatus)
SELECT d.drvseq, p.xpos, p.ypos, 0 FROM driver d JOIN (
	SELECT '1001' AS drvno, 3427574 AS xpos, 4174486 AS ypos
	UNION ALL SELECT '1002', 3445481, 4167712
	UNION ALL SELECT '1003', 3472341, 4156447
) p ON p.drvno = d.drvno AND d.groupcode = '1005';

-- cancel requests of calls not taken yet (and of calls taken meanwhile)
UPDATE callorder o JOIN call_cancel_request r ON r.allocid = o.allocid
SET o.call_state = 4, o.call_process = 4 WHERE o.call_state IN (1, 2);
DELETE FROM call_cancel_request;

-- on board -> done; the car at the destination when there is one (a call without one stores a point far away)
UPDATE callorder o JOIN car_current c ON c.drvseq = o.drvseq
SET c.xpos = IF(o.end_xpos > 0, o.end_xpos, o.call_xpos), c.ypos = IF(o.end_xpos > 0, o.end_ypos, o.call_ypos), c.updatetm = NOW(),
	o.call_state = 5, o.call_process = 5, o.off_date = NOW(),
	o.off_xpos = IF(o.end_xpos > 0, o.end_xpos, o.call_xpos), o.off_ypos = IF(o.end_xpos > 0, o.end_ypos, o.call_ypos)
WHERE o.call_state = 3;

-- allocated: on board when the car is within 100 m, else the car drives half way
UPDATE callorder o JOIN car_current c ON c.drvseq = o.drvseq
SET o.call_state = 3, o.on_date = NOW(), o.on_xpos = c.xpos, o.on_ypos = c.ypos
WHERE o.call_state = 2 AND o.call_process = 3 AND POW(c.xpos - o.call_xpos, 2) + POW(c.ypos - o.call_ypos, 2) < 1000 * 1000;
UPDATE car_current c JOIN callorder o ON o.drvseq = c.drvseq
SET c.xpos = c.xpos + (o.call_xpos - c.xpos) DIV 2, c.ypos = c.ypos + (o.call_ypos - c.ypos) DIV 2, c.updatetm = NOW()
WHERE o.call_state = 2 AND o.call_process = 3;

-- cars of ended calls are free again
UPDATE car_current SET carstatus = 0
WHERE carstatus = 2 AND drvseq NOT IN (SELECT drvseq FROM callorder WHERE call_state IN (2, 3));

-- the oldest taken call without a car gets the nearest free one
SET @call := (SELECT allocid FROM callorder WHERE spcid > 0 AND call_state = 1 AND call_process = 2 AND drvseq = 0
	ORDER BY allocid LIMIT 1);
SET @car := (SELECT c.drvseq FROM car_current c JOIN callorder o ON o.allocid = @call WHERE c.carstatus IN (0, 1)
	ORDER BY POW(c.xpos - o.call_xpos, 2) + POW(c.ypos - o.call_ypos, 2) LIMIT 1);
UPDATE callorder o JOIN car_current c ON c.drvseq = @car
SET o.drvseq = @car, o.call_state = 2, o.call_process = 3, o.alloc_date = NOW(), o.alloc_xpos = c.xpos, o.alloc_ypos = c.ypos,
	c.carstatus = 2
WHERE o.allocid = @call;

-- new web calls: the customer registered, a dispatch id given
INSERT IGNORE INTO client (phone)
SELECT DISTINCT phone FROM callorder WHERE spcid = 0 AND call_state = 1 AND call_process = 1 AND phone <> '';
UPDATE callorder o JOIN client c ON c.phone = o.phone SET o.clientid = c.clientid WHERE o.clientid = 0;
SET @spc := (SELECT GREATEST(IFNULL(MAX(spcid), 0), 700000) FROM callorder);
UPDATE callorder SET spcid = (@spc := @spc + 1), call_process = 2
WHERE spcid = 0 AND call_state = 1 AND call_process = 1 ORDER BY allocid;
