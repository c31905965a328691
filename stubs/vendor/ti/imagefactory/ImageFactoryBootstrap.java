// Stand-in for the bootstrap of the ti.imagefactory Titanium module (not in this tree): registered by the app, never bootstrapped here.
package ti.imagefactory;

import org.appcelerator.kroll.KrollExternalModule;

public class ImageFactoryBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap()
	{
	}
}
