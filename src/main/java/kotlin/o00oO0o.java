package kotlin;

public class o00oO0o extends oo000o {

}
