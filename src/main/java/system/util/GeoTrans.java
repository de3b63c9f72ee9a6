package system.util;

/**
 * Converts points between WGS84 degrees, Bessel degrees and Transverse Mercator grid meters,
 * always passing through WGS84 radians.
 */
public class GeoTrans {

    class DatumParameter
    {
    	/**
    	 * The Molodensky shifts read only Param[0]..Param[2], a translation in meters from this
    	 * datum to WGS84. For Bessel, Param[3]..Param[6] stay 0.
    	 */
    	double[] Param = new double[7];
    	double Sigma_X;
    	double Sigma_Y;
    	double Sigma_Z;
    	/* Available in use  */
    	double East_longitude;	/* every datum for check range		*/
    	double West_longitude;	/* four probably not used			*/
    	double South_latitude;
    	double North_latitude;	
    	double A;
    	double B;
    	double Recp_F;
    	double F;
    	double Ecc;
    	double Ebs;
    	
    	public DatumParameter() {
		}
    }
    
    enum DatumType
    {
    	DWGS84,
    	DTOY_B
    };

    public class TMParameter
    {
    	public double Olo; /* olo origin longitude [radian] */
    	public double Ola; /* ola origin latitude [radian] */
    	public double Fe; /* Fe false easting [meter] */
    	public double Fn; /* Fn false northing [meter] */
    	public double Sf; /* Sf scale factor at the origin */
    }
    
    /**
     * Codes for the in_type and out_type arguments of mGeoTrans. 0 and 7 are geographic; every
     * other code takes the Transverse Mercator path.
     */
    public class TYPE
    {
    	public final static int WGS84 = 0;
    	public final static int Katech = 1;
    	public final static int BesselD = 7;
    }
    
    public TYPE getType = new TYPE();
    
    public double PI = 3.141592653589793;   /* PI */
    public double WGS84_A = 6378137.0; /* Semi-major axis of WGS84 (m) */
    public double WGS84_F = 0.003352810664736239; /* Flattening of WGS84 */
    public double TRANMERC_A = 6377397.155;			/* Semi-major axis of Bessel (m)  */
	public double TRANMERC_F = 0.003342773182174806;  /* Flattening of Bessel   */
	/**
	 * First eccentricity squared e² = 2f − f². With the Bessel f ≈ 0.0033428 this is ≈ 0.0066744.
	 */
	public double TRANMERC_ES = (2*TRANMERC_F - TRANMERC_F*TRANMERC_F);
	/**
	 * Second eccentricity squared e'² = e²/(1 − e²), written as 1/(1 − e²) − 1; ≈ 0.0067192 here.
	 */
	public double TRANMERC_EBS = 1/(1-TRANMERC_ES) - 1;
	/**
	 * Coefficients of the meridian arc series in SPHTMD. They belong with TRANMERC_A and
	 * TRANMERC_F, so changing the ellipsoid means changing all of them together.
	 */
	public double TRANMERC_AP = 6366742.520234043;
	public double TRANMERC_BP = 15988.6385345461;
	public double TRANMERC_CP = 16.72995390402311;
	public double TRANMERC_DP = 0.021784800903711782;
	public double TRANMERC_EP = 3.0773007143285744e-05;
	/**
	 * 90 degrees, i.e. π/2 radians.
	 */
	public double MAX_DELTA_LONG = PI *90/180;  
    
    /* Degree->Radian transform */
    public double DEG2RAD(double dec){
    	return PI/180.*dec;
    }
    /* Radian->Degree transform */
    public double RAD2DEG(double rad){
    	return 180.*rad/PI;
    }
    /* 타원체의 경선곡선길이 (TRANMERC) */
    public double SPHTMD(double Latitude){
    	// Meridian arc length in meters from the equator to Latitude (radians) on the Bessel
    	// ellipsoid; it is 0 at the equator.
    	return TRANMERC_AP * Latitude
				- TRANMERC_BP * Math.sin(2*Latitude)
				+ TRANMERC_CP * Math.sin(4*Latitude)
				- TRANMERC_DP * Math.sin(6*Latitude)
				+ TRANMERC_EP * Math.sin(8*Latitude);
    }

 /* 타원체의 횡유선곡률반경 (TRANMERC) */
    public double SPHSN(double Latitude){
    	// Prime vertical radius N = a / √(1 − e² sin²φ); it equals TRANMERC_A at the equator.
    	return TRANMERC_A / (Math.sqrt(1-TRANMERC_ES*Math.pow(Math.sin(Latitude), 2.0)));
    }
 
    /* 타원체의 자오선곡률반경 (TRANMERC) */
    public double SPHSR(double Latitude){
    	// Meridian radius M = a(1 − e²)/W³. At the equator it is ≈ 6,334,832 m, the first guess
    	// for the footpoint latitude.
    	return TRANMERC_A * (1 - TRANMERC_ES) / Math.pow(DENOM(Latitude), 3.0);
    }
    
    /* SPHSN, SPHSR 에서 쓰는 subroutine (TRANMERC) */
    public double DENOM(double Latitude){
    	return Math.sqrt(1 - TRANMERC_ES * Math.pow(Math.sin(Latitude), 2.0));
    }
    
    /* Coordinate transform between the given input and output types */
    public void mGeoTrans(int in_type, int out_type, double ixlon, double iylat,double[] oxlon, double[] oylat )

    {
	    // Results come back in oxlon[0] and oylat[0], so both arrays need at least one element;
	    // between the two stages they also hold radians. Geographic types take degrees and grid
	    // types take meters, with x as longitude or easting and y as latitude or northing. Height
	    // starts at 0, carries only the datum shift's change and is not returned.
	    double[] height = new double[1];
		height[0] = 0;
	    
	    if(in_type==TYPE.WGS84) // in: WGS84
	    {
	    	DatumParameter InDatum = new DatumParameter();
	    	SetDatum (InDatum, DatumType.DWGS84);
	    	oxlon[0] = DEG2RAD(ixlon);
	    	oylat[0] = DEG2RAD(iylat);
	    }
	    else if(in_type==TYPE.BesselD) // in: BeseelKorea
	    {
	    	DatumParameter InDatum = new DatumParameter();
	    	SetDatum(InDatum, DatumType.DTOY_B);
	    	oxlon[0] = DEG2RAD(ixlon);
	    	oylat[0] = DEG2RAD(iylat);

	    	// Passing oylat[0] and oxlon[0] by value lets the same arrays serve as both input and
	    	// output.
	    	Geodetic_Shift_To_WGS84(InDatum, DatumType.DTOY_B, oylat[0], oxlon[0], height[0], oylat, oxlon, height);
	    }
	    else
	    {
	    	DatumParameter InDatum = new DatumParameter();
	    	TMParameter InTm = new TMParameter();

	    	SetTmParameter(InTm, in_type);
	    	SetDatum(InDatum, DatumType.DTOY_B);
	    
	    	Convert_Transverse_Mercator_To_Geodetic (InTm, ixlon, iylat, oylat, oxlon);
	    	Geodetic_Shift_To_WGS84(InDatum, DatumType.DTOY_B,oylat[0], oxlon[0], height[0],oylat, oxlon, height);
	    }

	    // Here oxlon[0] and oylat[0] are WGS84 longitude and latitude in radians, whatever in_type
	    // was.
	    if(out_type ==TYPE.WGS84) // out: WGS84
	    {
	    	oxlon[0] = RAD2DEG(oxlon[0]);
	    	oylat[0] = RAD2DEG(oylat[0]);
	    }	
	    else if(out_type ==TYPE.BesselD) // out: BesselKorea
	    {
	    	DatumParameter OutDatum = new DatumParameter();
	    	SetDatum (OutDatum, DatumType.DTOY_B);
	    	Geodetic_Shift_From_WGS84(OutDatum, DatumType.DTOY_B,oylat[0], oxlon[0], height[0], oylat, oxlon, height);
	    	oxlon[0] = RAD2DEG(oxlon[0]);
	    	oylat[0] = RAD2DEG(oylat[0]);
	    }
	    else
	    {
	    	DatumParameter OutDatum = new DatumParameter();
	    	TMParameter OutTm = new TMParameter();
	    	SetTmParameter (OutTm, out_type);
	    	SetDatum(OutDatum, DatumType.DTOY_B);
	    	Geodetic_Shift_From_WGS84(OutDatum, DatumType.DTOY_B, oylat[0], oxlon[0], height[0], oylat, oxlon, height);
	    	// Easting lands in oxlon and northing in oylat.
	    	Convert_Geodetic_To_Transverse_Mercator (OutTm, oylat[0], oxlon[0], oxlon, oylat);
	    }

    }
    
    private void Convert_Geodetic_To_Transverse_Mercator(TMParameter Tm, double Latitude, double Longitude,double[] Easting, double[] Northing){
    	
    	//
    	//	The function Convert_Geodetic_To_Transverse_Mercator converts geodetic
    	//	(latitude and longitude) coordinates to Transverse Mercator projection
    	//	(easting and northing) coordinates, according to the current ellipsoid
    	//	and Transverse Mercator projection parameters.
    	//
    	//		Longitude         : Longitude in radians    (input)
    	//		Latitude          : Latitude in radians     (input)
    	//		Easting           : Easting/X in meters     (output)
    	//		Northing          : Northing/Y in meters    (output)
    	//

    	double dlam;
    	double eta, eta2, eta4, eta3;
    	double sn;
    	double t1,t2,t3,t4,t5,t6,t7,t8,t9;
    	double c, c2, c3, c5, c7;
    	double s;
    	double t,tan2,tan4,tan3,tan5,tan6;
    	double tmd, tmdo;
    	double temp_origin;
    	double temp_Long;
    	
    	// Longitudes above π move into the negative half, so dlam is measured from the central
    	// meridian.
    	if (Longitude > PI)
    		Longitude -= (2*PI);
    	if ((Longitude < Tm.Olo-MAX_DELTA_LONG) || (Longitude > Tm.Olo+MAX_DELTA_LONG))
    	{
    		if (Longitude < 0)
    			temp_Long = Longitude + 2 * PI;
    		else
    			temp_Long = Longitude;
    		if (Tm.Olo < 0)
    			temp_origin = Tm.Olo + 2 * PI;
    		else
    			temp_origin = Tm.Olo;
    	}
    	dlam = Longitude - Tm.Olo;
    	// Keeps dlam within [−π, π] so the series sees the short way round.
    	if (dlam > PI)
    	{
    		dlam -= (2 * PI);
    	}
    	if (dlam < -PI)
    	{
    		dlam += (2 * PI);
    	}
    	// 2e-10 rad is about 1.3 mm on the ground; smaller offsets count as lying on the central
    	// meridian.
    	if (Math.abs(dlam) < 2.e-10)
    		dlam= 0.0;

    	s = Math.sin(Latitude);
    	c = Math.cos(Latitude);
    	c2 = c * c;
    	c3 = c2 * c;
    	c5 = c3 * c2;
    	c7 = c5 * c2;
    	t = Math.tan (Latitude);
    	tan2 = t * t;
    	tan3 = tan2 * t;
    	tan4 = tan3 * t;
    	tan5 = tan4 * t;
    	tan6 = tan5 * t;
    	eta = TRANMERC_EBS * c2;
    	eta2 = eta * eta;
    	eta3 = eta2 * eta;
    	eta4 = eta3 * eta;

    	/* radius of curvature in prime vertical */
    	sn = SPHSN(Latitude);

    	/* SPHTMD, distance along the central meridian from equator to latitude */
    	tmd = SPHTMD (Latitude);

    	/* SPHTMD, distance along the central meridian from the equator to the
          projection origin latitude */
    	tmdo = SPHTMD (Tm.Ola);

    	// Northing takes the even powers of dlam and easting the odd ones. At the origin dlam is 0
    	// and tmd equals tmdo, so Katech yields easting 400000 and northing 600000.
    	t1 = (tmd - tmdo) * Tm.Sf;
    	t2 = sn * s * c * Tm.Sf/ 2.0;
    	t3 = sn * s * c3 * Tm.Sf * (5.0 - tan2 + 9.0 * eta + 4.0 * (eta2))/ 24.0;
    	t4 = sn * s * c5 * Tm.Sf * (61.0 - 58.0 * tan2 + tan4 + 270.0 * eta - 330.0 * tan2 * eta + 445.0 * eta2 + 324.0 * eta3 -
                                       680.0 * tan2 * eta2 + 88.0 * eta4 - 600.0 * tan2 * eta3 - 192.0 * tan2 * eta4) / 720.0;
    	t5 = sn * s * c7 * Tm.Sf * (1385.0 - 3111.0 * tan2 + 543.0 * tan4 - tan6) / 40320.0;
    	Northing[0] = Tm.Fn + t1 + Math.pow(dlam, 2.0) * t2 + Math.pow(dlam, 4.0) * t3 + Math.pow(dlam, 6.0) * t4+ Math.pow(dlam, 8.0) * t5;

    	t6 = sn * c * Tm.Sf;
    	t7 = sn * c3 * Tm.Sf * (1.0 - tan2 + eta) / 6.0;
    	t8 = sn * c5 * Tm.Sf * (5.0 - 18.0 * tan2 + tan4 + 14.0 * eta - 58.0 * tan2 * eta + 13.0 * eta2 + 4.0 * eta3 - 64.0 * tan2 * eta2 - 24.0 * tan2 * eta3) / 120.0;
    	t9 = sn * c7 * Tm.Sf * (61.0 - 479.0 * tan2 + 179.0 * tan4 - tan6) / 5040.0;
    	Easting[0] = Tm.Fe + dlam * t6 + Math.pow(dlam, 3.0) * t7 + Math.pow(dlam, 5.0) * t8 + Math.pow(dlam, 7.0) * t9;
    }

    private void Geodetic_Shift_From_WGS84 (DatumParameter local, DatumType dtype, double WGS84_Lat,double WGS84_Lon, double WGS84_Hgt, double[] Lat_out, double[] Lon_out, double[] Hgt_out){
    	switch (dtype)
    	{
    	case DWGS84: // WGS84
    		Lat_out[0] = WGS84_Lat;
    		Lon_out[0] = WGS84_Lon;
    		Hgt_out[0] = WGS84_Hgt;
    		break;
    	case DTOY_B: // BESSEL / MOLOD.
    		{
    			// Reverse of Geodetic_Shift_To_WGS84: the translation is negated, the ellipsoid
    			// differences run from WGS84 to Bessel, and WGS84's a and f are the starting
    			// ellipsoid.
    			double da = local.A - WGS84_A;
    			double df = local.F - WGS84_F;
    			double dx = -local.Param[0];
    			double dy = -local.Param[1];
    			double dz = -local.Param[2];

    			Molodensky_Shift (WGS84_A, da, WGS84_F, df, dx, dy, dz, WGS84_Lat, WGS84_Lon, WGS84_Hgt, Lat_out,Lon_out, Hgt_out);
    			break;
    		}
    	}
    }
    
    private void Geodetic_Shift_To_WGS84 (DatumParameter local, DatumType dtype, double Lat_in, double Lon_in, double Hgt_in, double[] WGS84_Lat, double[] WGS84_Lon, double[] WGS84_Hgt){
    	//
    	//	The function Geodetic_Shift_To_WGS84 converts local datum coordinates to
    	//	WGS84 coordinates, using the Molodensky Shift method.
    	//		Lat_in    : Latitude based on local datum,     in radians
    	//		Lon_in    : Longitude based on local datum,    in radians
    	//		Hgt_in    : Height        based on local datum,    in meters
    	//		WGS84_Lat : Latitude based on WGS84 ellipsoid,   in radians
    	//		WGS84_Lon : Longitude based on WGS84 ellipsoid,  in radians
    	//		WGS84_Hgt : Height based on WGS84 ellipsoid,     in meters
    	//

    	switch (dtype)
    	{
    	case DTOY_B: // BESEEL GEN / MOLOD.
    		{
    			double da = WGS84_A - local.A;
    			double df = WGS84_F - local.F;
    			double dx = local.Param [0];
    			double dy = local.Param [1];
    			double dz = local.Param [2];

    			Molodensky_Shift (local.A, da, local.F, df, dx, dy, dz, Lat_in, Lon_in, Hgt_in, WGS84_Lat, WGS84_Lon, WGS84_Hgt);
    			break;
    		}

    		case DWGS84: // WGS84
    		{
				    WGS84_Lat[0] = Lat_in;
				    WGS84_Lon[0] = Lon_in;
				    WGS84_Hgt[0] = Hgt_in;

    			break;
    		}
	    }
    }
    
    void Molodensky_Shift (double a, double da, double f, double df, double dx, double dy, double dz, double Lat_in, double Lon_in, double Hgt_in, double[] Lat_out, double[] Lon_out, double[] Hgt_out){
	// INPUT:
	//	a = semi-major axis of ellipsoid (meters)
	//	f = flattening of ellipsoid
	//	dx = x translation from ellipsoid 1 to ellispoid 2 (meters)
	//	dy = y translation from ellipsoid 1 to ellipsoid 2 (meters)
	//	dz = z translation from ellipsoid 1 to ellipsoid 2 (meters)
	//	Lat_in = Latitude, in radians, on ellipsoid 1
	//	Lon_in = Longitude, in radians, on ellipsoid 1
	//	Hgt_in = Ellipsoidal Height on ellipsoid 1 (meters)

	// OUTPUT:
	//	Lat_Out = Latitude, in radians, on ellipsoid 2
	//	Lon_Out = Longitude, in radians, on ellipsoid 2
	//	Hgt_Out = Ellipsoidal height on ellipsoid 2 (meters)
	
    	double e2; /* 이심률의 제곱 (eccentricity squared) */
        double ep2; /* 이차이심률 (2nd eccentricity squared) */
        double sin_Lat; /* sin(Latitude) */
        double sin_Lon; /* sin(Longitude) */
        double sin2_Lat; /* Square of sin(Latitude) */
        double cos_Lat; /* cos(Latitude) */
        double cos_Lon; /* cos(Longitude) */
        double rn; /* 도선 곡률반경 (Earth radius at location) */
        double rm; /* 자오선 곡률반경 (Meridional radius of curvature at location) */
        double w; /* Precomputed ellipse term */
        double dlat; /* delta Latitude */
        double dlon; /* delta Longitude */
        double dh; /* delta Height */
        double tLon_in;
    	

    	// The wrapped value feeds only sin and cos; Lon_out is built from the unwrapped Lon_in.
    	if (Lon_in > PI)
    	tLon_in = Lon_in - 2*PI;
    	else
    	tLon_in = Lon_in;

    	// Preliminary computations

    	e2 = 2*f - f*f;
    	ep2 = e2/(1-e2);
    	sin_Lat = Math.sin(Lat_in);
    	cos_Lat = Math.cos(Lat_in);
    	sin_Lon = Math.sin(tLon_in);
    	cos_Lon = Math.cos(tLon_in);
    	sin2_Lat = sin_Lat*sin_Lat;
    	w = 1 - e2 * sin2_Lat;
    	// w2 keeps W² before w becomes W, so w3 is W³ for the meridian radius.
    	double w2 = w;
    	w = Math.sqrt(w);
    	double w3 = w*w2;
    	rm = a * (1 - e2) / w3;
    	rn = a /w;

    	// Latitude
    	double dp1 = cos_Lat*dz - sin_Lat*cos_Lon*dx - sin_Lat*sin_Lon*dy;
    	double dp2 = e2*sin_Lat*cos_Lat/w*da;
    	double dp3 = sin_Lat * cos_Lat * (2*rn + ep2*rm*sin2_Lat)*(1-f)*df;
    	// The metric shifts become angles by dividing by radius plus height. dlon also divides by
    	// cos_Lat, which makes it undefined at the poles.
    	dlat = (dp1+dp2+dp3)/(rm + Hgt_in);

    	// Longitude
    	dlon = (-sin_Lon*dx + cos_Lon*dy)/((rn + Hgt_in)*cos_Lat);

    	// Height
    	double dh1 = cos_Lat*cos_Lon*dx + cos_Lat*sin_Lon*dy + sin_Lat*dz;
    	double dh2 = -(w*da) + a * (1-f)/w*sin2_Lat*df;
    	dh = dh1 + dh2;

    	Lat_out[0] = Lat_in + dlat;
    	Lon_out[0] = Lon_in + dlon;
    	Hgt_out[0] = Hgt_in + dh;

    	// Keeps the output longitude within [−π, 2π].
    	if (Lon_out[0] > 2.0 * PI)
    		Lon_out[0] -= 2*PI;
    	if (Lon_out[0] < -PI)
    		Lon_out[0] += 2 * PI;        
    }
    
    private void Convert_Transverse_Mercator_To_Geodetic(TMParameter Tm, double Easting, double Northing,double[] Latitude, double[] Longitude){

        double eta,eta2,eta3,eta4; 
        double sn; /* Radius of curvature in the prime vertical */
        double sr; /* Radius of curvature in the meridian */
        double tn; /* Tangent of geodetic latitude */
        double c;
        double ftphi;
        double t10, t11, t12, t13, t14, t15, t16, t17;
        double de;
        double tmd, tmdo, tmds;
        double t,tan2,tan4;

    	//
    	//	The function Convert_Transverse_Mercator_To_Geodetic converts Transverse
    	//	Mercator projection (easting and northing) coordinates to geodetic
    	//	(latitude and longitude) coordinates, according to the current ellipsoid
    	//	and Transverse Mercator projection parameters.
    	//

    	//	Calculate the footpoint latitude
    	tmd = Northing - Tm.Fn;
    	tmdo = SPHTMD(Tm.Ola);
    	// tmds is the meridian arc of the footpoint latitude. For Katech with northing 600000 it
    	// equals SPHTMD(38°), so the footpoint comes out at 38°.
    	tmds = tmdo + (tmd/Tm.Sf);

    	sr = SPHSR(0.0);
    	ftphi = tmds/sr;

    	// The arc grows at rate M per radian of latitude, so each pass is a Newton step. The five
    	// passes are fixed, with no convergence test.
    	for (int i = 0; i < 5;i++)
    	{
    		t10 = SPHTMD (ftphi);
    		sr = SPHSR(ftphi);
    		ftphi = ftphi + (tmds - t10) / sr;
    	}

    	// Radius of curvature in the meridian
    	sr = SPHSR(ftphi);

    	// Radius of curvature in the prime vertical
    	sn = SPHSN(ftphi);

    	c = Math.cos(ftphi);

    	// Tangent latitude
    	tn = Math.tan (ftphi);

    	// Longitude difference from central meridian
    	de = (Easting - Tm.Fe);
    	// Offsets under 0.1 mm from the false easting count as on the central meridian.
    	if ( Math.abs(de) < 0.0001)
    		de = 0.0;

    	// Precalculate n
    	eta = TRANMERC_EBS * Math.pow(c,2.0);

    	// Precalculate eta^2, eta^3 and eta^4
    	eta2 = eta * eta;
    	eta3 = eta2 * eta;
    	eta4 = eta3 * eta;

    	// Precalculate t
    	t = tn;
    	tan2 = t * t;
    	tan4 = tan2 * tan2;

    	t10 = tn/(2.0 *sr* sn* Math.pow(Tm.Sf,2.0)) ;
    	t11 = t * (5.0 + 3.0 * tan2 + eta - 4.0 * Math.pow(eta,2.0)- 9.0 * tan2 * eta)/ (24.0 * sr * Math.pow(sn,3.0) * Math.pow(Tm.Sf,4.0)); 
    	t12 = t*(61.0 + 90.0 * tan2 + 46.0 * eta + 45.0 * tan4 - 252.0 * tan2 * eta - 3.0 * eta2+ 100.0 * eta3- 66.0 * tan2 * eta2- 90.0 * tan4 * eta+ 88.0 * eta4+ 225.0 * tan4 * eta2+ 84.0 * tan2 * eta3- 192.0 * tan2 * eta4)/ (720.0 * sr * Math.pow(sn,5.0) * Math.pow(Tm.Sf,6.0)) ;
    	t13 = t * (1385.0 + 3633.0 * tan2 + 4095.0 * tan4 + 1575.0 * Math.pow(t,6.0))/ (40320.0 * sr * Math.pow(sn,7.0) * Math.pow(Tm.Sf,8.0));

    	// Latitude takes the even powers of de; longitude takes the odd ones.
    	Latitude[0] = ftphi - Math.pow(de, 2.0) * t10 + Math.pow(de, 4.0) * t11 - Math.pow(de, 6.0)
                * t12 + Math.pow(de, 8.0) * t13;

    	t14 = 1.0 / (sn * c * Tm.Sf);
    	t15 = (1.0 + 2.0 * tan2 + eta)/ (6.0 * Math.pow(sn,3.0) * c * Math.pow(Tm.Sf,3.0));
    	t16 = (5.0 + 6.0 * eta + 28.0 * tan2 - 3.0 * eta2+ 8.0 * tan2 * eta+ 24.0 * tan4 - 4.0 * eta3+ 4.0 * tan2 * eta2+ 24.0 * tan2 * eta3)/ (120.0 * Math.pow(sn,5.0) * c * Math.pow(Tm.Sf,5.0))   ;
    	t17 = (61.0 + 662.0 * tan2 + 1320.0 * tan4 + 720.0 * Math.pow(t,6.0))/ (5040.0 * Math.pow(sn,7.0) * c * Math.pow(Tm.Sf,7.0)) ;

        double dlam = de * t14 - Math.pow(de, 3.0) * t15 + Math.pow(de, 5.0) * t16 -Math. pow(de, 7.0)* t17;

    	Longitude[0] = Tm.Olo + dlam;

    	// Normalize phi to earth surface
    	while (Latitude[0] > ((90.0)*PI/180.0))
    	{
    		// Folds a latitude past a pole back onto the surface and moves the longitude to the
    		// opposite meridian.
    		Latitude[0] = PI - Latitude[0];
    		Longitude[0] = Longitude[0]+PI;
    		if (Longitude[0] > PI)
    			Longitude[0] -= 2*PI;
    	}
    	while (Latitude[0] < ((-90.0)*PI/180.0))
    	{
    		Latitude[0] = -(Latitude[0]+PI);
    		Longitude[0] = Longitude[0]+PI;
    		if (Longitude[0] > PI)
    			Longitude[0] -= 2*PI;
    	}
    	if (Longitude[0] > 2.0*PI)
    		Longitude[0] -= 2*PI;
    	if (Longitude[0] < -PI)
    		Longitude[0] += 2*PI;
    }
    
    // Datum parameters

    void SetDatum(DatumParameter pDatum,DatumType datumtype)
    {
    	// Ecc holds e² and Ebs holds e'². For Bessel these match TRANMERC_ES and TRANMERC_EBS.
    	switch (datumtype)
    	{
    	case DWGS84: //WGS84 EARTH ELLIPSOID
    		for(int i=0; i<6; i++) //Molodensky transformation parameters to WGS84 (m)
    			pDatum.Param [i] = 0.0;
    		pDatum.Param [6] = 1; //WGS84 scale parameter (ppm)

    		pDatum.Sigma_X = 0; //Uncertainty in X-direction
    		pDatum.Sigma_Y = 0; //Uncertainty in Y-direction (m)
    		pDatum.Sigma_Z = 0; //Uncertainty in Z-direction

    		pDatum.South_latitude =  (-(.5 * PI)); //(radians)
    		pDatum.North_latitude =  ((.5 * PI)); //(radians)
    		pDatum.West_longitude =  ( -PI); //(radians)
    		pDatum.East_longitude =  ((  PI)); //(radians)

    		pDatum.A  = 6378137.0; //Semi-major axis of ellipsoid, in meters
    		pDatum.B  = 6356752.31420; //Semi-minor axis of ellipsoid, in meters
    		pDatum.Recp_F = 298.257223563; //Inverse flattening of ellipsoid
    		pDatum.F   = 0.003352810664747480; //Flattening of ellipsoid
    		pDatum.Ecc = 2 * pDatum.F  - pDatum.F  * pDatum.F  ; //Eccentricity squared of ellipsoid
    		pDatum.Ebs = 1.0 / (1.0 -  pDatum.Ecc) - 1.0; //Second eccentricity squared of ellipsoid
    		break;
    	case DTOY_B: //BESSEL ELLIPSOID
    		pDatum.Param [0] = -146; //Molodensky transformation parameters to WGS84 (m)
    		pDatum.Param [1] = 507;
    		pDatum.Param [2] = 687;

    		pDatum.Sigma_X = 8.0; //Uncertainty in X-direction
    		pDatum.Sigma_Y = 5.0; //Uncertainty in Y-direction (m)
    		pDatum.Sigma_Z = 8.0; //Uncertainty in Z-direction

    		pDatum.South_latitude =  (PI/180.*27.0); //(radians)
    		pDatum.North_latitude =  (PI/180.*45.0); //(radians)
    		pDatum.West_longitude =  (PI/180.*120.0); //(radians)
    		pDatum.East_longitude =  (PI/180.*139.0); //(radians)

    		pDatum.A  = 6377397.155; //Bessel 1841 Ellipsoid (meters)
    		pDatum.B  = 6356078.963;
    		pDatum.Recp_F = 299.1528128;
    		pDatum.F   = 0.003342773182174806;
    		pDatum.Ecc = (2 *  pDatum.F  -  pDatum.F  *  pDatum.F );
    		pDatum.Ebs = (1.0 / (1.0 -  pDatum.Ecc) - 1.0);
    		break;
    	}//end of switch
    }
    
    /**
     * Only ptype 1 fills Tm; for any other code its fields stay at Java's default 0. Olo and Ola
     * are stored in radians.
     */
    void SetTmParameter(TMParameter Tm, int ptype){
    	switch (ptype)
    	{
    	case TYPE.Katech:
    		Tm.Fe = 400000.0; // Easting
    		Tm.Fn = 600000.0; // Northing
    		Tm.Olo = DEG2RAD(128); // CM (degrees)
    		Tm.Ola = DEG2RAD(38); // Latitude (degrees)
    		Tm.Sf = 0.9999; // Scale factor
    		break;
    	}
    }
    
    /* Result of the last SetConvert, read with GetLat()/GetLon() */
    static double mLat;
    static double mLon;
    
    /**
     * Converts one point with mGeoTrans and keeps the result for GetLat()/GetLon().
     * The point is given latitude (y, northing) first, then longitude (x, easting).
     */
    public static void SetConvert(int in_type, int out_type, double iylat, double ixlon){
    	double[] oxlon = new double[1];
    	double[] oylat = new double[1];
    	new GeoTrans().mGeoTrans(in_type, out_type, ixlon, iylat, oxlon, oylat);
    	mLat = oylat[0];
    	mLon = oxlon[0];
    }
    
    public double GetLat(){
    	return mLat;
    }
    
    public double GetLon(){
    	return mLon;
    }
    
}
