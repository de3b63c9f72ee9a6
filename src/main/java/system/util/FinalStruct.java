/*
 * Holds one public static string that the whole program shares and can change.
 */
package system.util;

public class FinalStruct {


	/**
	 * It is neither final nor initialized, so it reads null until some code assigns it.
	 */
	public static String pathload;

}
