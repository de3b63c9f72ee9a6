/*
 * Two static value classes used by the map code. Proc_Taxiwhere keeps one call-lookup row as
 * strings, and Position keeps a name with double x and y coordinates. Neither checks its input,
 * and both start from fixed defaults in their no-argument constructors.
 */
package com.pos.web.map;

public class mapDomain {
  
  //--- 클래스	----------------------------------------------------------------------------
  
  public static class Proc_Taxiwhere {
    /**
     * Every value is kept as text, just as toString produced it from the row map.
     */
    private String TP,
                   phone, 
                   drvinfo,                    
                   client_x, client_y, 
                   car_x, car_y;
    
    /**
     * TP defaults to "0" and every other field to the empty string, so getters return null only
     * after a setter was given null.
     */
    public Proc_Taxiwhere()
    {
      TP        = "0";
      phone     = drvinfo = client_x = client_y = car_x = car_y = "";
    }
    
    public void setTP(String TP)             {
      this.TP = TP;
    }
    public void setPhone(String phone)       {
      this.phone = phone;
    }
    public void setDrvinfo(String drvinfo)   {
      this.drvinfo = drvinfo;
    }
    public void setClientPos(String client_x, String client_y)   {
      this.client_x = client_x;
      this.client_y = client_y;
    }
    public void setCarPos(String car_x, String car_y)   {
      this.car_x = car_x;
      this.car_y = car_y;
    }
    
    public String getTP()      {
      return TP;
    }
    public String getPhone()   {
      return phone;
    }
    public String getDrvinfo() {
      return drvinfo;
    }
    public String getClientX() {
      return client_x;
    }
    public String getClientY() {
      return client_y;
    }
    public String getCarX()    {
      return car_x;
    }
    public String getCarY()    {
      return car_y;
    }
  };
  
	
  /**
   * Holds KATECH values where the controller converts them and WGS84 values when filled by
   * getListSearchPOI; the controller treats the 0.0 default as a missing position.
   */
  public static class Position {
    private String name;
    private double xpos, ypos;
    
    //--- 생성자 ----------------------------------------------------------------------------
    public Position() {
      name = "";
      xpos = ypos = 0.0;
    }
    public Position(String _name, double _xpos, double _ypos) {
      name = _name;
      xpos = _xpos;
      ypos = _ypos;
    }

    //--- 속성,함수 ----------------------------------------------------------------------------
    
    public void setName(String name)  { this.name = name; }
    public void setXpos(double n)     { this.xpos = n; }
    public void setYpos(double n)     { this.ypos = n; }

    public String getName()           { return name; }
    public double getXpos()           { return xpos; }
    public double getYpos()           { return ypos; }
    /**
     * Debug text built from the name and both coordinates, for example A(1.5,2.0).
     */
    public String getString()         { return name+"("+xpos+","+ypos+")"; }
  }
  
}
