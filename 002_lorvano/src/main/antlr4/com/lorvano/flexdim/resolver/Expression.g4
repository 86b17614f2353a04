grammar Expression;

// 聚合表达式：数字、映射类字段名、+ - * /、负号与括号
expression : expr EOF ;

expr
    : '(' expr ')'                  # parens
    | '-' expr                      # negate
    | expr op=('*' | '/') expr      # mulDiv
    | expr op=('+' | '-') expr      # addSub
    | NUMBER                        # number
    | FIELD                         # field
    ;

NUMBER : [0-9]+ ('.' [0-9]+)? ;

FIELD : [a-zA-Z_] [a-zA-Z_0-9]* ;

WS : [ \t\r\n]+ -> skip ;
