// Stand-in for Firebase's direct executor (renamed): runs each task on the calling thread.
package y3;

import java.util.concurrent.Executor;

public enum m_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
