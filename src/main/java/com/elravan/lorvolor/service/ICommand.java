/*
 * Single action run against a request and its module once the service is ready.
 */
package com.elravan.lorvolor.service;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

public interface ICommand {
    void execute(KrollDict request, KrollModule module);
}
