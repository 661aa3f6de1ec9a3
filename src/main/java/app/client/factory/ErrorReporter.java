/*
 * Ignores sent notices. Each connection failure goes, with its target and the context's source, to
 * the gateway's error handler. The gateway must be a ReportingGateway, or the cast throws.
 */
package app.client.factory;

import ajnx.gateway.Gateway;
import ajnx.gateway.ReportingGateway;

import nx.remote.ErrorContext;
import nx.remote.MessageListener;

final class ErrorReporter implements MessageListener {
  final Gateway gateway;

  ErrorReporter(Gateway gateway)
  {
    this.gateway = gateway;
  }

  @Override
  public void onSent(Object target) {

  }

  @Override
  public void onFailure(Object target, Throwable error, ErrorContext context) {
    ((ReportingGateway) gateway).errorHandler().handle(target, error, context.source);
  }
}
