package unnamed;

/** Records the one answer a channel call gets, as Dart would see it. */
final class Answer implements MethodResult {
    Object value = "none";

    @Override
    public void success(Object result) {
        value = result;
    }

    @Override
    public void error(String code, String message, Object details) {
        value = "error " + code;
    }

    @Override
    public void notImplemented() {
        value = "notImplemented";
    }

    /** Makes a call as Dart would and gives back its answer. */
    static Object call(String channel, String method, Object arguments) {
        Answer answer = new Answer();
        Messenger.callFromDart(channel, method, arguments, answer);
        return answer.value;
    }
}
