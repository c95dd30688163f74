package app.core;

//AttemptLimiter 是一个用于多次失败后自动报错的处理器。
//maxAttempts 表示最大的失败次数阈值 默认3次
//windowMillis 新的时间窗口 默认每1分钟新的时间窗口
//attemptCount 现实失败次数
//windowStartTime 当前时间窗口的开始时间
//recordAttempt() 每次调用这个方法就记录一次失败。
//reset() 重置计数
public class AttemptLimiter {
    public long windowMillis = 60_000;  // 新的时间窗口，默认每1分钟为一个新的时间窗口
    public int maxAttempts = 3;        // 最大的失败次数阈值
    public int attemptCount = 0;        // 现实失败次数
    public long windowStartTime = 0;    // 当前时间窗口的开始时间
    public LivePlayController controller;

    public AttemptLimiter(LivePlayController controller) {
        this.controller = controller;
    }

    // 每次调用这个方法就记录一次失败。
    public void recordAttempt() {
        long currentTime = System.currentTimeMillis();
        // 如果超出了当前时间窗口，就重置
        if (currentTime - windowStartTime > windowMillis) {
            attemptCount = 0;
        }
        // 增加尝试次数
        attemptCount++;
        // 如果是新的时间窗口的第一次尝试，就记录开始时间
        if (attemptCount == 1) {
            // The window is fixed from its first failure and does not slide.
            windowStartTime = System.currentTimeMillis();
        }

        // 如果尝试次数超过上限，则干预
        if (attemptCount > maxAttempts) {
            controller.dispatchError(-20000, 600);
        }
    }

    // 重置计数。
    public void reset() {
        attemptCount = 0;
        windowStartTime = 0;
    }
}
