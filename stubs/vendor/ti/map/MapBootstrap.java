// Stand-in for the bootstrap of the ti.map Titanium module (not in this tree): registered by the app, never bootstrapped here.
package ti.map;

import org.appcelerator.kroll.KrollExternalModule;

public class MapBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap()
	{
	}
}
