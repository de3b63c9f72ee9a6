package system.util;

/**
 * Call status codes; the values are not sequential, so compare against these constants rather than
 * by order.
 */
public class MaeulCallStruct {

	/** 콜 상태 호출전 */	
	public static final int ACCEPT_WAIT_CALL = 1;
	/** 콜 상태 승객승차 */
	public static final int PICKUP_CUSTOMER = 2;
	/** 콜 상태 승객하차 */
	public static final int GET_OFF_CUSTOMER = 5;
	/** 콜 상태 호출 취소 */
	public static final int CANCEL_CALL = 4;
	
}
