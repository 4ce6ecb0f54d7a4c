/*
 * When run, executes a new ResourceLoadTask built around this starter, which holds the Main
 * activity, with one empty-string argument.
 */
package cn.bravelin.app;

class LoadingStarter implements Runnable 
{
	final Main activity;
	
	LoadingStarter(Main activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run() 
	{
		ResourceLoadTask task = new ResourceLoadTask(this);
		task.execute((Object[]) new String[] { "" });
	}
}
