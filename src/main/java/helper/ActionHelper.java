package helper;

public final class ActionHelper {
    public static final int DEFAULT = 0;
}
