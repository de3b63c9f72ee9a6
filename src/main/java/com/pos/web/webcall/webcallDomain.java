/*
 * Plain value holders for map data. Position pairs a name with numeric x and y coordinates.
 * Proc_Taxiwhere keeps a TP code, a phone, driver information and the client and car coordinates
 * as raw strings, each starting empty, with TP starting at "0".
 */
package com.pos.web.webcall;

public class webcallDomain {
	public static class Position {
		private String 	name = "";
		private double xpos=0;
		private double ypos=0;
		
		public void setName(String s) { name = s; }
		
		public void setXpos(double n) { xpos = n; }
		
		public void setYpos(double n) { ypos = n; }
			
		public String getName() { return name; }
		
		public double getXpos() { return xpos; }
				
		public double getYpos() { return ypos; }
		
		/**
		 * Formats the position as name(x,y). For example, name "A" at 1.5 and 2.0 gives
		 * "A(1.5,2.0)".
		 */
		public String getString() { return name+"("+xpos+","+ypos+")"; }			
	}
	
	public static class Proc_Taxiwhere {
		private String TP = "0";
		private String phone = "";
		private String drvinfo = "";
		private String client_x = "";
		private String client_y = "";
		private String car_x = "";
		private String car_y = "";
		
		public void setTP(String s) { TP = s; }

		public void setPhone(String s) { phone = s; }

		public void setDrvinfo(String s) { drvinfo = s; }

		/**
		 * Sets x and y together, so a coordinate pair is always replaced as one unit.
		 */
		public void setClientPos(String x, String y) {
			client_x = x;
			client_y = y;
		}

		public void setCarPos(String x, String y) {
			car_x = x;
			car_y = y;
		}

		public String getTP() { return TP; }

		public String getPhone() { return phone; }

		public String getDrvinfo() { return drvinfo; }

		public String getClientX() { return client_x; }

		public String getClientY() { return client_y; }

		public String getCarX() { return car_x; }

		public String getCarY() { return car_y; }
	}	
}
