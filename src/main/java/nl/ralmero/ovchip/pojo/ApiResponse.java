package nl.ralmero.ovchip.pojo;

// errorCode 0 is success
public class ApiResponse<T> {
	public int errorCode;
	/**
	 * Its runtime type is the dataType the request parsed it with.
	 */
	public T data;
}
