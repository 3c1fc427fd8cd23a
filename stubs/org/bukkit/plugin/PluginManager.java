// Stand-in for the Bukkit API: loads the plugin of plugin.yml, keeps the listeners and delivers events to them.
package org.bukkit.plugin;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<String, JavaPlugin>();
	private final Map<Listener, List<Method>> handlers = new LinkedHashMap<Listener, List<Method>>();

	/**
	 * Makes the class that plugin.yml on the classpath names as main, kept under its name. The file's
	 * flat "key: value" lines read as properties.
	 */
	public JavaPlugin loadPlugin() {
		Properties description = new Properties();
		try (InputStream in = PluginManager.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description.load(in);
			JavaPlugin plugin = (JavaPlugin) Class.forName(description.getProperty("main")).newInstance();
			plugins.put(description.getProperty("name"), plugin);
			return plugin;
		} catch (Exception e) {
			throw new IllegalStateException("cannot load the plugin of plugin.yml", e);
		}
	}

	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void enablePlugin(JavaPlugin plugin) {
		plugin.onEnable();
	}

	public void disablePlugins() {
		for (JavaPlugin plugin : plugins.values()) {
			plugin.onDisable();
		}
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// The plugin is ignored; Bukkit rejects one that is not enabled.
		List<Method> methods = new ArrayList<Method>();
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				methods.add(method);
			}
		}
		handlers.put(listener, methods);
	}

	public Map<Listener, List<Method>> getHandlers() {
		return handlers;
	}

	/**
	 * Runs every registered handler whose parameter type accepts the event; a handler's exception is
	 * thrown on.
	 */
	public void callEvent(Event event) {
		for (Map.Entry<Listener, List<Method>> entry : handlers.entrySet()) {
			for (Method method : entry.getValue()) {
				if (method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(entry.getKey(), event);
					} catch (ReflectiveOperationException e) {
						// A failing handler stops delivery here; Bukkit logs it and goes on.
						throw new IllegalStateException(method.getName() + " failed", e.getCause() == null ? e : e.getCause());
					}
				}
			}
		}
	}
}
