package ca.zenvazo.lib.shared.util.log;

import ca.zenvazo.lib.vidi.util.log.Log;

public final class LogFactory {

    private LogFactory() {
    }

    /**
     * A player log tagged with the simple name of the class that asks for it.
     */
    public static Log newInstance() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        String caller = stack.length > 1 ? stack[1].getClassName() : LogFactory.class.getName();
        return Log.getInstance(caller.substring(caller.lastIndexOf('.') + 1));
    }
}
