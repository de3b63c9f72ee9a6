-- Tables of the program, created when missing (applied at start by jdbc:initialize-database).
-- Each area adds its tables under its own comment.

-- reg (registered drivers)
CREATE TABLE IF NOT EXISTS reg (
	idx INT AUTO_INCREMENT PRIMARY KEY,
	phoneno VARCHAR(20) NOT NULL,
	centercode VARCHAR(10) NOT NULL DEFAULT '',
	drvname VARCHAR(50) NOT NULL DEFAULT '',
	use_flag CHAR(1) NOT NULL DEFAULT '0',
	sp1_int INT NULL,
	createtm VARCHAR(20) NOT NULL DEFAULT '',
	listtm VARCHAR(20) NULL,
	app_version VARCHAR(20) NULL,
	updatekey VARCHAR(32) NOT NULL DEFAULT '',
	KEY (phoneno)
);

-- centerip (centre server addresses)
CREATE TABLE IF NOT EXISTS centerip (
	centercode VARCHAR(10) NOT NULL PRIMARY KEY,
	ip1 VARCHAR(3) NOT NULL DEFAULT '0',
	ip2 VARCHAR(3) NOT NULL DEFAULT '0',
	ip3 VARCHAR(3) NOT NULL DEFAULT '0',
	ip4 VARCHAR(3) NOT NULL DEFAULT '0',
	portnum VARCHAR(6) NOT NULL DEFAULT '0',
	use_flag CHAR(1) NOT NULL DEFAULT '1',
	createtm DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);

-- version (app versions)
CREATE TABLE IF NOT EXISTS version (
	idx INT AUTO_INCREMENT PRIMARY KEY,
	filename VARCHAR(100) NOT NULL,
	version VARCHAR(20) NOT NULL,
	update_flag CHAR(1) NOT NULL DEFAULT '0',
	createtm DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);

-- sms queue (SMS send queue, read by the outside SMS agent; status '0' = to send)
CREATE TABLE IF NOT EXISTS sms_send (
	idx INT AUTO_INCREMENT PRIMARY KEY,
	phone VARCHAR(20) NOT NULL,
	callback VARCHAR(20) NOT NULL DEFAULT '',
	msg VARCHAR(2000) NOT NULL DEFAULT '',
	title VARCHAR(100) NOT NULL DEFAULT '',
	reqdate DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
	status CHAR(1) NOT NULL DEFAULT '0'
);

-- webcall core (customer web call: clients, the call/order table, drivers, car positions, places)
-- coordinates are Katech metres x10 (INT, 0 = unknown)
CREATE TABLE IF NOT EXISTS client (
	clientid INT AUTO_INCREMENT PRIMARY KEY,
	phone VARCHAR(20) NOT NULL,
	regdate DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
	UNIQUE KEY (phone)
);
-- callorder: one row per call, spcid = the id the dispatch program gives (0 until it takes the call),
-- call_state/call_process as the dispatch program sets them (state 1 waiting, 2 allocated, 3 on board, 4 cancelled, 5 done)
CREATE TABLE IF NOT EXISTS callorder (
	allocid INT NOT NULL PRIMARY KEY,
	spcid INT NOT NULL DEFAULT 0,
	clientid INT NOT NULL DEFAULT 0,
	groupcode VARCHAR(10) NOT NULL DEFAULT '',
	phone VARCHAR(20) NOT NULL DEFAULT '',
	agent VARCHAR(10) NOT NULL DEFAULT 'WEB',
	call_date DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
	call_address1 VARCHAR(200) NOT NULL DEFAULT '',
	call_address2 VARCHAR(200) NOT NULL DEFAULT '',
	call_address3 VARCHAR(200) NOT NULL DEFAULT '',
	call_xpos INT NOT NULL DEFAULT 0,
	call_ypos INT NOT NULL DEFAULT 0,
	end_xpos INT NOT NULL DEFAULT 0,
	end_ypos INT NOT NULL DEFAULT 0,
	end_detail VARCHAR(200) NOT NULL DEFAULT '',
	call_state INT NOT NULL DEFAULT 1,
	call_process INT NOT NULL DEFAULT 1,
	drvseq INT NOT NULL DEFAULT 0,
	addpay VARCHAR(20) NOT NULL DEFAULT '0',
	addment VARCHAR(200) NOT NULL DEFAULT '',
	accountid VARCHAR(50) NULL,
	estimatedpay VARCHAR(20) NULL,
	cardseq VARCHAR(20) NULL,
	autopay VARCHAR(10) NULL,
	client_vns VARCHAR(20) NULL,
	taxifare INT NOT NULL DEFAULT 0,
	alloc_date DATETIME NULL,
	alloc_xpos INT NOT NULL DEFAULT 0,
	alloc_ypos INT NOT NULL DEFAULT 0,
	on_date DATETIME NULL,
	on_xpos INT NOT NULL DEFAULT 0,
	on_ypos INT NOT NULL DEFAULT 0,
	off_date DATETIME NULL,
	off_xpos INT NOT NULL DEFAULT 0,
	off_ypos INT NOT NULL DEFAULT 0,
	KEY (clientid),
	KEY (spcid),
	KEY (phone)
);
CREATE TABLE IF NOT EXISTS driver (
	drvseq INT AUTO_INCREMENT PRIMARY KEY,
	drvno VARCHAR(20) NOT NULL DEFAULT '',
	groupcode VARCHAR(10) NOT NULL DEFAULT '',
	drvname VARCHAR(50) NOT NULL DEFAULT '',
	carno VARCHAR(20) NOT NULL DEFAULT '',
	termip VARCHAR(20) NOT NULL DEFAULT '',
	cellular VARCHAR(20) NOT NULL DEFAULT '',
	groupid VARCHAR(50) NOT NULL DEFAULT '',
	compdrv_number VARCHAR(20) NOT NULL DEFAULT '',
	userno INT NOT NULL DEFAULT 0,
	driverinfo VARCHAR(200) NOT NULL DEFAULT '',
	driver_vns VARCHAR(20) NULL
);
-- car_current: carstatus 0 free (stopped), 1 free (moving), 2 busy
CREATE TABLE IF NOT EXISTS car_current (
	drvseq INT NOT NULL PRIMARY KEY,
	xpos INT NOT NULL DEFAULT 0,
	ypos INT NOT NULL DEFAULT 0,
	carstatus INT NOT NULL DEFAULT 0,
	updatetm DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS poi (
	poiseq INT AUTO_INCREMENT PRIMARY KEY,
	poiname VARCHAR(100) NOT NULL,
	address VARCHAR(200) NOT NULL DEFAULT '',
	xpos INT NOT NULL DEFAULT 0,
	ypos INT NOT NULL DEFAULT 0,
	KEY (poiname)
);

-- center (centres, their DB server addresses, app functions, images, api keys)
CREATE TABLE IF NOT EXISTS center (
	centercode VARCHAR(10) NOT NULL PRIMARY KEY,
	centername VARCHAR(50) NOT NULL DEFAULT '',
	createtm DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);
-- centerdbip: the centre server a trace job's service code (SERVICES) runs on
CREATE TABLE IF NOT EXISTS centerdbip (
	services VARCHAR(10) NOT NULL PRIMARY KEY,
	centercode VARCHAR(10) NOT NULL DEFAULT '',
	ip1 VARCHAR(3) NOT NULL DEFAULT '0',
	ip2 VARCHAR(3) NOT NULL DEFAULT '0',
	ip3 VARCHAR(3) NOT NULL DEFAULT '0',
	ip4 VARCHAR(3) NOT NULL DEFAULT '0',
	portnum VARCHAR(6) NOT NULL DEFAULT '0'
);
-- listcode: the app function codes that center_fun and reg_fun switch on or off
CREATE TABLE IF NOT EXISTS listcode (
	idx INT AUTO_INCREMENT PRIMARY KEY,
	funcode VARCHAR(50) NOT NULL,
	memo VARCHAR(200) NOT NULL DEFAULT ''
);
-- center_fun: center_idx = centercode
CREATE TABLE IF NOT EXISTS center_fun (
	`index` INT AUTO_INCREMENT PRIMARY KEY,
	center_idx VARCHAR(10) NOT NULL,
	listcode_idx INT NOT NULL,
	flag VARCHAR(10) NOT NULL DEFAULT '0',
	usetm VARCHAR(20) NOT NULL DEFAULT '',
	createtm DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);
-- reg_fun: reg_idx = reg.idx
CREATE TABLE IF NOT EXISTS reg_fun (
	`index` INT AUTO_INCREMENT PRIMARY KEY,
	reg_idx INT NOT NULL,
	listcode_idx INT NOT NULL,
	flag VARCHAR(10) NOT NULL DEFAULT '0',
	usetm VARCHAR(20) NOT NULL DEFAULT '',
	createtm DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS center_image (
	idx INT AUTO_INCREMENT PRIMARY KEY,
	centercode VARCHAR(10) NOT NULL,
	version VARCHAR(20) NOT NULL DEFAULT '0',
	imgfile VARCHAR(200) NOT NULL DEFAULT '',
	memo VARCHAR(200) NOT NULL DEFAULT '',
	createtm DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
	keytest VARCHAR(50) NOT NULL DEFAULT ''
);
CREATE TABLE IF NOT EXISTS customer_image (
	idx INT AUTO_INCREMENT PRIMARY KEY,
	centercode VARCHAR(10) NOT NULL,
	version VARCHAR(20) NOT NULL DEFAULT '0',
	imgfile VARCHAR(200) NOT NULL DEFAULT '',
	imgtype VARCHAR(20) NOT NULL DEFAULT '',
	memo VARCHAR(200) NOT NULL DEFAULT '',
	createtm DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
	keytest VARCHAR(50) NOT NULL DEFAULT ''
);
CREATE TABLE IF NOT EXISTS apikey (
	idx INT AUTO_INCREMENT PRIMARY KEY,
	flag VARCHAR(20) NOT NULL,
	apikey VARCHAR(200) NOT NULL DEFAULT '',
	memo VARCHAR(200) NOT NULL DEFAULT ''
);
-- apikey_log: one row per key request from the app
CREATE TABLE IF NOT EXISTS apikey_log (
	`index` INT AUTO_INCREMENT PRIMARY KEY,
	id VARCHAR(50) NOT NULL DEFAULT '',
	flag VARCHAR(20) NOT NULL DEFAULT '',
	memo VARCHAR(200) NOT NULL DEFAULT '',
	ip VARCHAR(50) NOT NULL DEFAULT '',
	createtm DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);

-- trace (GPS location-use jobs, who viewed them, and the cars' position log)
CREATE TABLE IF NOT EXISTS trace_gpsuselist (
	IDX INT AUTO_INCREMENT PRIMARY KEY,
	DRVNO VARCHAR(20) NOT NULL DEFAULT '',
	PHONENUMBER VARCHAR(20) NOT NULL DEFAULT '',
	SERVICES VARCHAR(10) NOT NULL DEFAULT '',
	DATE_START VARCHAR(20) NOT NULL DEFAULT '',
	DATE_END VARCHAR(20) NOT NULL DEFAULT '',
	CREATETM VARCHAR(20) NOT NULL DEFAULT '',
	OS VARCHAR(20) NOT NULL DEFAULT '',
	WORKLOG_KEY VARCHAR(10) NOT NULL DEFAULT '',
	USE_FLOG CHAR(1) NOT NULL DEFAULT 'N',
	WRITE_USER VARCHAR(50) NOT NULL DEFAULT '',
	FILEIMG VARCHAR(255) NOT NULL DEFAULT ''
);
CREATE TABLE IF NOT EXISTS trace_gpsviewlist (
	IDX INT AUTO_INCREMENT PRIMARY KEY,
	GPSUSELIST_IDX INT NOT NULL,
	MANAGER_ID VARCHAR(50) NOT NULL DEFAULT '',
	USE_ID VARCHAR(50) NOT NULL DEFAULT '',
	USERMEMO VARCHAR(1000) NOT NULL DEFAULT '',
	CREATETM DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);
-- work_log: written by the cars (outside this program); XPOS/YPOS are Katech easting/northing x10 until
-- /trace/use/tracemakegpschange turns them into latitude/longitude
CREATE TABLE IF NOT EXISTS work_log (
	IDX INT AUTO_INCREMENT PRIMARY KEY,
	TRACE_GPSUSELIST_IDX INT NOT NULL,
	LOGID VARCHAR(20) NOT NULL DEFAULT '',
	DRVSEQ VARCHAR(20) NOT NULL DEFAULT '',
	DRVNO VARCHAR(20) NOT NULL DEFAULT '',
	XPOS VARCHAR(30) NOT NULL DEFAULT '0',
	YPOS VARCHAR(30) NOT NULL DEFAULT '0',
	LOGTIME DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
	GPSSTATE VARCHAR(10) NOT NULL DEFAULT '',
	SPEED VARCHAR(10) NOT NULL DEFAULT '',
	DIRECTION VARCHAR(10) NOT NULL DEFAULT '',
	HEALTH VARCHAR(10) NOT NULL DEFAULT '',
	CARSTATUS VARCHAR(10) NOT NULL DEFAULT '',
	KEY (TRACE_GPSUSELIST_IDX)
);

-- user (admin accounts; LEVEL '1' master, else a centre account of CENTERCODE)
CREATE TABLE IF NOT EXISTS pos_user (
	ID VARCHAR(50) NOT NULL PRIMARY KEY,
	PWD VARCHAR(100) NOT NULL DEFAULT '',
	CENTERCODE VARCHAR(10) NOT NULL DEFAULT '0',
	`LEVEL` VARCHAR(2) NOT NULL DEFAULT '2',
	MEMO VARCHAR(200) NOT NULL DEFAULT '',
	KEYTEST VARCHAR(100) NOT NULL DEFAULT '',
	CREATETM DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
	JOINTM DATETIME NULL
);

-- log (admin action log: LOGIN / INSERT / UPDATE / DELETE)
CREATE TABLE IF NOT EXISTS admin_log (
	idx INT AUTO_INCREMENT PRIMARY KEY,
	ID VARCHAR(50) NOT NULL DEFAULT '',
	FLAG VARCHAR(10) NOT NULL DEFAULT '',
	MEMO VARCHAR(1000) NOT NULL DEFAULT '',
	IP VARCHAR(50) NOT NULL DEFAULT '',
	CREATETM DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);

-- webcall (customer web call: cancel requests, driver scores, fare table, app version per centre)
-- call_cancel_request: cancel of a web call the dispatch program has not taken yet (it reads and removes them)
CREATE TABLE IF NOT EXISTS call_cancel_request (
	idx INT AUTO_INCREMENT PRIMARY KEY,
	allocid INT NOT NULL,
	centercode INT NOT NULL DEFAULT 0,
	regdate DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS driver_score (
	idx INT AUTO_INCREMENT PRIMARY KEY,
	allocid INT NOT NULL,
	drvseq INT NOT NULL,
	drvno VARCHAR(20) NOT NULL DEFAULT '',
	score INT NOT NULL,
	complain VARCHAR(500) NOT NULL DEFAULT '',
	regdate DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS taxi_fare (
	idx INT AUTO_INCREMENT PRIMARY KEY,
	start_point VARCHAR(100) NOT NULL,
	end_point VARCHAR(100) NOT NULL,
	fare INT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS app_version (
	centercode VARCHAR(10) NOT NULL PRIMARY KEY,
	version VARCHAR(20) NOT NULL
);
-- sample rows for the local centre (1005, Daejeon): fares from the centre, app version, places for voice search
INSERT IGNORE INTO taxi_fare (idx, start_point, end_point, fare) VALUES
	(1, '대전광역시청', '대전역', 8600),
	(2, '대전광역시청', '유성온천역', 7900),
	(3, '대전광역시청', '충남대학교', 8200),
	(4, '대전광역시청', '대전복합터미널', 9100);
INSERT IGNORE INTO app_version (centercode, version) VALUES ('1005', '1.0.3');
INSERT INTO poi (poiname, address, xpos, ypos) SELECT * FROM (
	SELECT '대전광역시청' AS poiname, '대전광역시 서구 둔산로 100' AS address, 3449870 AS xpos, 4168190 AS ypos
	UNION ALL SELECT '대전역', '대전광역시 동구 중앙로 215', 3494510, 4147840
	UNION ALL SELECT '한밭수목원', '대전광역시 서구 둔산대로 169', 3453410, 4186410
	UNION ALL SELECT '충남대학교', '대전광역시 유성구 대학로 99', 3413560, 4186120
) s WHERE NOT EXISTS (SELECT 1 FROM poi p WHERE p.poiname = s.poiname);

-- webcall sms (SMS templates the driver app picks from: /getSMSData; /sendSMS queues into sms_send)
CREATE TABLE IF NOT EXISTS sms_form (
	seq INT AUTO_INCREMENT PRIMARY KEY,
	division VARCHAR(20) NOT NULL DEFAULT '',
	title VARCHAR(100) NOT NULL DEFAULT '',
	contents VARCHAR(2000) NOT NULL DEFAULT ''
);
INSERT IGNORE INTO sms_form (seq, division, title, contents) VALUES
	(1, '도착', '도착 안내', '고객님, 요청하신 위치에 택시가 도착하였습니다.'),
	(2, '지연', '지연 안내', '고객님, 교통 상황으로 도착이 조금 늦어지고 있습니다. 잠시만 기다려 주세요.');

-- admin (operator accounts of /logincheck; login/logout records sent to /setLogData, listed by /logList)
CREATE TABLE IF NOT EXISTS agent (
	agtid VARCHAR(50) NOT NULL PRIMARY KEY,
	passwd VARCHAR(100) NOT NULL DEFAULT '',
	createtm DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS loginlog (
	idx INT AUTO_INCREMENT PRIMARY KEY,
	id VARCHAR(50) NULL,
	username VARCHAR(50) NULL,
	ip VARCHAR(50) NULL,
	isLogin VARCHAR(10) NULL,
	createtm DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
	KEY (createtm)
);
-- (SMS results: msg_result_YYYYMM, one table a month, are the SMS agent's: see stubs/sms_agent.sql)

-- autopay (cards of a client for auto-pay, numbered idx 0, 1, … per client; approvals; clients: webcall core client)
CREATE TABLE IF NOT EXISTS ezpay_card (
	clientid INT NOT NULL,
	idx INT NOT NULL,
	cardnick VARCHAR(50) NULL,
	paykey VARCHAR(100) NULL,
	display_no VARCHAR(30) NULL,
	issuser VARCHAR(20) NULL,
	createtm DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
	PRIMARY KEY (clientid, idx)
);
CREATE TABLE IF NOT EXISTS ezpay_approval (
	idx INT AUTO_INCREMENT PRIMARY KEY,
	allocid INT NOT NULL DEFAULT 0,
	paykey VARCHAR(100) NULL,
	approval_no VARCHAR(30) NULL,
	transaction_no INT NOT NULL DEFAULT 0,
	paytype INT NOT NULL DEFAULT 0,
	goodsname VARCHAR(100) NULL,
	request_date VARCHAR(20) NULL,
	cancel CHAR(1) NOT NULL DEFAULT 'N',
	canceltm DATETIME NULL,
	KEY (allocid),
	KEY (approval_no)
);

-- maeul (village taxi: calls waiting for a driver of the village, villages, member drivers)
-- maeul_request_call.reqprocess: 0 waiting, 1 accepted, 2 on board, 5 got off, 4 cancelled;
-- drvseq/userno: the driver who accepted it (0 while waiting); allocid: its row in callorder (0 = none)
CREATE TABLE IF NOT EXISTS maeul_request_call (
	reqid INT AUTO_INCREMENT PRIMARY KEY,
	reqprocess INT NOT NULL DEFAULT 0,
	allocid INT NOT NULL DEFAULT 0,
	clientid INT NOT NULL DEFAULT 0,
	maeulcd INT NOT NULL DEFAULT 0,
	howmany INT NOT NULL DEFAULT 1,
	call_date DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
	call_address2 VARCHAR(200) NOT NULL DEFAULT '',
	call_address3 VARCHAR(200) NOT NULL DEFAULT '',
	xpos INT NOT NULL DEFAULT 0,
	ypos INT NOT NULL DEFAULT 0,
	drvseq INT NOT NULL DEFAULT 0,
	userno INT NOT NULL DEFAULT 0,
	KEY (maeulcd, reqprocess),
	KEY (drvseq, userno)
);
CREATE TABLE IF NOT EXISTS maeul (
	maeulcd INT NOT NULL PRIMARY KEY,
	maeulname VARCHAR(50) NOT NULL DEFAULT ''
);
-- maeul_member: member drivers (userno = driver.userno) and their company
CREATE TABLE IF NOT EXISTS maeul_member (
	userno INT NOT NULL PRIMARY KEY,
	company VARCHAR(50) NOT NULL DEFAULT ''
);
