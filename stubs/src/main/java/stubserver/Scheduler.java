// Stand-in for the Bukkit server (1.13): a plain host that loads one plug-in and is driven from a console, not a real Minecraft server.
package stubserver;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/** Runs each task on the ticks it is due, in the order they were scheduled; only the console's "tick" moves time on. */
class Scheduler implements BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private long tick;

    private static final class Task implements BukkitTask {
        final Runnable runnable;
        final long period;
        long due;
        boolean cancelled;

        Task(Runnable runnable, long due, long period) {
            this.runnable = runnable;
            this.due = due;
            this.period = period;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }

    private BukkitTask schedule(Runnable runnable, long delay, long period) {
        Task task = new Task(runnable, tick + Math.max(delay, 1), period);
        tasks.add(task);
        return task;
    }

    void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            tick++;
            for (Task task : new ArrayList<>(tasks)) {
                if (!task.cancelled && task.due <= tick) {
                    try {
                        task.runnable.run();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    if (task.period < 0) {
                        task.cancelled = true;
                    }
                    task.due = tick + Math.max(task.period, 1);
                }
            }
            tasks.removeIf(BukkitTask::isCancelled);
        }
    }

    void cancelAll() {
        tasks.clear();
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        // The plugin argument is ignored, so a disabled plug-in can still schedule here, unlike
        // Bukkit, which throws for a plug-in that is not enabled.
        return schedule(task, 0, -1);
    }

    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        // Runs inside the tick loop on the calling thread like a synchronous task, where Bukkit
        // would run it on a separate worker thread.
        return schedule(task, 0, -1);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(task, delay, -1);
    }

    @Override
    public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
        return schedule(task, delay, -1);
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(task, delay, period);
    }

    @Override
    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(task, delay, period);
    }
}
