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
